/*
 * Flow-done handler for deleting a snapshot locally. Once the flow finishes, it starts the
 * "deletion.cleanup" cascade through the manager's casf using the stored issuer and ctx, then
 * publishes the APIDeleteAliyunSnapshotFromLocalEvent on the manager's bus. handle sets thread
 * context, packs itself and the data map into an array, and runs the body inside the
 * AsyncBackupAspect around advice through Closure1.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunSnapshotManagerImpl$10 extends FlowDoneHandler {
    final AliyunSnapshotManagerImpl manager;

    private final String issuer;
    private final List ctx;
    private final APIDeleteAliyunSnapshotFromLocalEvent evt;
    AliyunSnapshotManagerImpl$10(final AliyunSnapshotManagerImpl manager, AsyncBackup ajc$this, AsyncBackup[] ajc$dependents, String issuer, List ctx,
                                 APIDeleteAliyunSnapshotFromLocalEvent evt) {
        super(ajc$this, ajc$dependents);
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // body runs inside the async-backup advice
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new AliyunSnapshotManagerImpl$10$AjcClosure1(args));
    }

    /**
     * The data map reaches this body but is not read. Publishing follows asyncCascade directly
     * rather than happening inside the cascade's completion, which is a NopeCompletion.
     */
    static final void handle_aroundBody0(AliyunSnapshotManagerImpl$10 self, Map data) {
        self.manager.casf.asyncCascade("deletion.cleanup", self.issuer, self.ctx, new NopeCompletion());
        self.manager.bus.publish(self.evt);
    }
}
