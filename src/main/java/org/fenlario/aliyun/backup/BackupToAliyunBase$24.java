/*
 * Error handler for the backup workflow. handle restores the thread context and runs
 * handle_aroundBody0 inside the async backup around advice. That method puts the given error code
 * on the API event and publishes the event on the bus, which reports the failure to the caller of
 * the API.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudEvent;

class BackupToAliyunBase$24 extends FlowErrorHandler {
    final BackupToAliyunBase this$0;
    private final APIBackupDatabaseToPublicCloudEvent val$evt;

    BackupToAliyunBase$24(BackupToAliyunBase base, AsyncBackup backup, AsyncBackup[] backups, APIBackupDatabaseToPublicCloudEvent evt) {
        super(backup, backups);
        this.this$0 = base;
        this.val$evt = evt;
        // Registers the handler with the thread context aspect once the event is stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // AspectJ weaving: restore the thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new BackupToAliyunBase$24$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(BackupToAliyunBase$24 self, ErrorCode errCode, Map data) {
        // The event keeps any fields that earlier steps already set; only the error is added
        // before publishing.
        self.val$evt.setError(errCode);
        self.this$0.bus.publish(self.val$evt);
    }
}
