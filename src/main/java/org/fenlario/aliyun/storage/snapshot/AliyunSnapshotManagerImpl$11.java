/*
 * Flow-error handler for deleting a snapshot locally: it sets the received error code on the
 * APIDeleteAliyunSnapshotFromLocalEvent and publishes it on the manager's bus. handle sets thread
 * context, packs itself, the error code and the data map into a three-slot array, and enters the
 * AsyncBackupAspect around advice with Closure1, which unpacks them and calls handle_aroundBody0.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotManagerImpl$11 extends FlowErrorHandler {
    final AliyunSnapshotManagerImpl manager;

    private final APIDeleteAliyunSnapshotFromLocalEvent evt;



    AliyunSnapshotManagerImpl$11(final AliyunSnapshotManagerImpl manager, AsyncBackup ajc$this, AsyncBackup[] ajc$dependents,
                                 APIDeleteAliyunSnapshotFromLocalEvent evt) {
        super(ajc$this, ajc$dependents);
        this.manager = manager;
        this.evt = evt;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // body runs inside the async-backup advice
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new AliyunSnapshotManagerImpl$11$AjcClosure1(args));
    }

    /**
     * Only the error code is used; the data map is carried through but not read, and no cleanup
     * cascade runs on this path.
     */
    static final void handle_aroundBody0(AliyunSnapshotManagerImpl$11 self, ErrorCode errCode, Map data) {
        self.evt.setError(errCode);
        self.manager.bus.publish(self.evt);
    }
}
