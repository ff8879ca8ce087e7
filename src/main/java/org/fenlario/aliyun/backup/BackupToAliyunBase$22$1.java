/*
 * Finishes the step that deletes the oldest file once the OSS delete reply arrives. run restores
 * the thread context and runs run_aroundBody0 inside the async backup around advice. That method
 * advances the workflow when the delete succeeded and fails it with the reply's error otherwise.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$22$1 extends CloudBusCallBack {
    final BackupToAliyunBase$22 this$0;
    private final FlowTrigger val$trigger;

    BackupToAliyunBase$22$1(BackupToAliyunBase$22 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = flow;
        this.val$trigger = trigger;
        // Registers the callback with the thread context aspect once its trigger is stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // AspectJ weaving: restore the thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BackupToAliyunBase$22$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(BackupToAliyunBase$22$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            self.val$trigger.next();
        } else {
            // Unlike a failed listing, which still advances, a failed delete fails the whole
            // workflow.
            self.val$trigger.fail(reply.getError());
        }
    }
}
