/*
 * Handles the reply that lists the backup files in the OSS bucket, and marks one for deletion when
 * there are too many. run restores the thread context and runs run_aroundBody0 inside the async
 * backup around advice. If the listing succeeds and holds more files than the configured maximum,
 * the file chosen by BackupToAliyunBase.getOldestFile is stored under "delete" in the flow data
 * for the deletion step.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$21$1 extends CloudBusCallBack {
    final BackupToAliyunBase$21 this$0;
    /**
     * Maximum number of backups per region, read from global config when the listing was
     * requested.
     */
    private final int val$max;
    private final Map val$data;
    private final FlowTrigger val$trigger;

    BackupToAliyunBase$21$1(BackupToAliyunBase$21 flow, AsyncBackup backup, AsyncBackup[] backups, int max, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = flow;
        this.val$max = max;
        this.val$data = data;
        this.val$trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // AspectJ weaving: restore the thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BackupToAliyunBase$21$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(BackupToAliyunBase$21$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            GetOssBucketFilePrefixReply r = (GetOssBucketFilePrefixReply)reply.castReply();
            // Only one file is marked per run, even when the limit is exceeded by more than one:
            // with max 5 and 7 files, only the oldest file is marked.
            if (r.getFiles().size() > self.val$max) {
                String oldest = self.this$0.this$0.getOldestFile(r.getFiles());
                self.val$data.put("delete", oldest);
            }
        }

        // Reached on both success and failure, so a failed listing only skips the cleanup and
        // never fails the backup.
        self.val$trigger.next();
    }
}
