/*
 * Handles the reply to a bucket-delete message sent by EcsOssManagerImpl$4. If the remote call
 * succeeded, it removes the local bucket record and advances the flow; otherwise it fails the flow
 * with the reply's error. The public run applies the thread-context before advice. It then passes
 * a closure holding this callback and the reply to the async-backup around advice, and
 * run_aroundBody0 does the work on those two values.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$4$1 extends CloudBusCallBack {
    /**
     * The flow step that sent the message; dbf is reached through its enclosing manager.
     */
    final /* synthetic */ EcsOssManagerImpl$4 this$0;
    private final /* synthetic */ OssBucketVO val$vo;
    /**
     * Flow trigger of the step; each reply calls exactly one of fail or next on it.
     */
    private final /* synthetic */ FlowTrigger val$trigger;

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs through the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new EcsOssManagerImpl$4$1$AjcClosure1(new Object[] {this, reply}));
    }

    static final /* synthetic */ void run_aroundBody0(EcsOssManagerImpl$4$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.val$trigger.fail(reply.getError());
        } else {
            // The local row is removed only after the remote deletion reported success, so a
            // failed remote call leaves the record in place.
            self.this$0.this$0.dbf.remove(self.val$vo);
            self.val$trigger.next();
        }
    }

    EcsOssManagerImpl$4$1(EcsOssManagerImpl$4 ecsOssManagerImpl$4, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, OssBucketVO ossBucketVO, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = ecsOssManagerImpl$4;
        this.val$vo = ossBucketVO;
        this.val$trigger = flowTrigger;
        // The thread-context after advice runs last, so every captured field is already assigned
        // when it sees this object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
