/*
 * Runs when the backup workflow completes. handle restores the thread context and runs
 * handle_aroundBody0 inside the async backup around advice. That method stores the local backup
 * path on the API event and publishes the event on the bus. By this point the upload callback has
 * filled in the region and the remote bucket, so the published event carries both the remote
 * location and the local file.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudEvent;

class BackupToAliyunBase$23 extends FlowDoneHandler {
    final BackupToAliyunBase this$0;
    private final APIBackupDatabaseToPublicCloudEvent val$evt;
    private final String val$backupPath;

    BackupToAliyunBase$23(BackupToAliyunBase base, AsyncBackup backup, AsyncBackup[] backups, APIBackupDatabaseToPublicCloudEvent evt, String backupPath) {
        super(backup, backups);
        this.this$0 = base;
        this.val$evt = evt;
        this.val$backupPath = backupPath;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // AspectJ weaving: restore the thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new BackupToAliyunBase$23$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BackupToAliyunBase$23 self, Map data) {
        // Publishing the event completes the API call, so the local path must be set before it.
        self.val$evt.setLocal(self.val$backupPath);
        self.this$0.bus.publish(self.val$evt);
    }
}
