/*
 * Bus callback for the user info lookup. A successful reply sets the user name on the hybrid
 * account record and advances the flow. A failed reply fails the flow with the reply's own error
 * code. run applies the thread-context before advice, then hands the reply to the body through an
 * async-backup closure.
 */
package org.fenlario.aliyun.account;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.account.GetUserInfoReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.account.HybridAccountVO;

class AliyunAccountBase$12$1 extends CloudBusCallBack {
    final AliyunAccountBase$12 this$1;
    private final HybridAccountVO val$hvo;
    private final FlowTrigger val$trigger;

    AliyunAccountBase$12$1(AliyunAccountBase$12 aliyunAccountBase$12, AsyncBackup backup, AsyncBackup[] backups, final HybridAccountVO hybridAccountVO, final FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = aliyunAccountBase$12;
        this.val$hvo = hybridAccountVO;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs inside the async-backup advice
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Index 1 is where the closure reads the reply from.
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunAccountBase$12$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunAccountBase$12$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // The reply is cast to the user info type only on success.
            GetUserInfoReply rly = (GetUserInfoReply) reply.castReply();
            callback.val$hvo.setHybridUserName(rly.getUserName());
            callback.val$trigger.next();
            return;
        }
        // Unlike the key lookup, the error is passed on unchanged, with no wrapping message.
        callback.val$trigger.fail(reply.getError());
    }
}
