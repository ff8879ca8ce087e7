/*
 * Receives the reply to the OSS upload request and decides whether the backup workflow goes on.
 * run restores the thread context and runs its work inside the async backup around advice, whose
 * closure calls run_aroundBody0. On success, that method copies the region and bucket of the sent
 * upload message into the API event and advances the trigger. Otherwise it fails the trigger with
 * the reply's error.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.UploadOssFileMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudEvent;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$20$1 extends CloudBusCallBack {
    final BackupToAliyunBase$20 this$0;
    private final APIBackupDatabaseToPublicCloudEvent val$evt;
    /**
     * Kept so that the region and bucket actually used for the upload, rather than values from the
     * reply, can be copied into the event.
     */
    private final UploadOssFileMsg val$umsg;
    private final FlowTrigger val$trigger;

    BackupToAliyunBase$20$1(BackupToAliyunBase$20 flow, AsyncBackup backup, AsyncBackup[] backups, APIBackupDatabaseToPublicCloudEvent evt, UploadOssFileMsg umsg, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = flow;
        this.val$evt = evt;
        this.val$umsg = umsg;
        this.val$trigger = trigger;
        // Registers this callback with the thread context aspect, and only after every captured
        // field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // AspectJ weaving: restore the thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BackupToAliyunBase$20$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(BackupToAliyunBase$20$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The event records where the backup went: the region from the upload message, and the
            // bucket name as the remote location.
            self.val$evt.setRegionId(self.val$umsg.getRegionId());
            self.val$evt.setRemote(self.val$umsg.getBucketName());
            self.val$trigger.next();
        } else {
            self.val$trigger.fail(reply.getError());
        }
    }
}
