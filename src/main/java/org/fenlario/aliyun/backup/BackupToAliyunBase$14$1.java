/*
 * Reply callback for bucket creation. On success it puts the generated bucket name on the API
 * event and advances the flow; otherwise it fails the flow with the reply's error. run sets the
 * thread context, then the async backup aspect runs run_aroundBody0 through the closure.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$14$1 extends CloudBusCallBack {
    final BackupToAliyunBase$14 this$1;
    private final APICreateOssBackupBucketRemoteEvent evt;
    private final FlowTrigger trigger;
    /**
     * The name generated by the create step, kept here because this value, not anything read from
     * the reply, becomes the event's bucket name.
     */
    private final String name;

    BackupToAliyunBase$14$1(BackupToAliyunBase$14 this$1, AsyncBackup backup, AsyncBackup[] backups, APICreateOssBackupBucketRemoteEvent evt, String name, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.evt = evt;
        this.name = name;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven entry: thread context is set, then the body runs inside the async backup aspect
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BackupToAliyunBase$14$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(BackupToAliyunBase$14$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // The event gets a name only after the service reports success, so a failed creation
            // leaves it unset.
            ajc$this.evt.setBucketName(ajc$this.name);
            ajc$this.trigger.next();
            return;
        }
        ajc$this.trigger.fail(reply.getError());
    }
}
