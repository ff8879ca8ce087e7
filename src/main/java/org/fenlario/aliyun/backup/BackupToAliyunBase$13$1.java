/*
 * Reply callback for the lookup of existing backup buckets. A successful reply with a non-empty
 * list names the bucket to reuse. It is recorded on the API event and under "remote" in the flow
 * data, which the create-bucket step checks before creating one. The flow advances on any
 * successful reply and fails with the reply's error otherwise. run sets the thread context, then
 * the async backup aspect runs run_aroundBody0 through the closure.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$13$1 extends CloudBusCallBack {
    final BackupToAliyunBase$13 this$1;
    private final APICreateOssBackupBucketRemoteEvent evt;
    private final Map data;
    private final FlowTrigger trigger;

    BackupToAliyunBase$13$1(BackupToAliyunBase$13 this$1, AsyncBackup backup, AsyncBackup[] backups, APICreateOssBackupBucketRemoteEvent evt, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.evt = evt;
        this.data = data;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven entry: thread context is set, then the body runs inside the async backup aspect
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BackupToAliyunBase$13$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(BackupToAliyunBase$13$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            GetOssBucketNameReply rly = (GetOssBucketNameReply) reply.castReply();
            // Only the first entry is used: if the lookup returns buckets A and B, A is reused and
            // B ignored. With an empty list nothing is recorded, "remote" stays absent, and the
            // next step creates a bucket.
            if (rly.getBucketNames().size() > 0) {
                OssBucketProperty property = (OssBucketProperty) rly.getBucketNames().get(0);
                ajc$this.evt.setBucketName(property.getBucketName());
                ajc$this.data.put("remote", property.getBucketName());
            }
            ajc$this.trigger.next();
            return;
        }
        ajc$this.trigger.fail(reply.getError());
    }
}
