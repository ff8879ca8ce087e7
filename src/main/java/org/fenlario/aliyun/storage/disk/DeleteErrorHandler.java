/*
 * Reports a failed local disk deletion. The error code from the workflow is set on the API event,
 * and the event is then published on the manager's bus. handle enters AspectJ around advice with a
 * closure holding this, the error code and the flow data. The closure calls handleInner, which
 * does the work.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteErrorHandler extends FlowErrorHandler {
    final AliyunDiskManagerImpl manager;
    private final APIDeleteAliyunDiskFromLocalEvent evt;

    DeleteErrorHandler(AliyunDiskManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIDeleteAliyunDiskFromLocalEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // woven thread-context and async-backup advice around the handler body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, errCode, data};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new DeleteErrorHandlerClosure(state));
    }

    final static void handleInner(final DeleteErrorHandler self, final ErrorCode errCode, final Map data) {
                // The error must be set before publishing, or receivers would see the same event
                // as a success.
                self.evt.setError(errCode);
                self.manager.bus.publish(self.evt);
    }
}
