/*
 * Handles the reply to a bucket-file delete message sent by EcsOssManagerImpl$7. A successful
 * reply advances the flow trigger, a failed one fails it with the reply's error, and no local
 * record is touched. run applies the thread-context before advice. It then hands a closure holding
 * this callback and the reply to the async-backup around advice, which leads to run_aroundBody0.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$7$1 extends CloudBusCallBack {
    final /* synthetic */ EcsOssManagerImpl$7 this$0;
    private final /* synthetic */ FlowTrigger val$trigger;

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs through the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new EcsOssManagerImpl$7$1$AjcClosure1(new Object[] {this, reply}));
    }

    static final /* synthetic */ void run_aroundBody0(EcsOssManagerImpl$7$1 self, MessageReply reply) {
        // Exactly one of next or fail is called for each reply.
        if (reply.isSuccess()) {
            self.val$trigger.next();
        } else {
            self.val$trigger.fail(reply.getError());
        }
    }

    EcsOssManagerImpl$7$1(EcsOssManagerImpl$7 ecsOssManagerImpl$7, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = ecsOssManagerImpl$7;
        this.val$trigger = flowTrigger;
        // The thread-context after advice runs last, once the trigger is stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
