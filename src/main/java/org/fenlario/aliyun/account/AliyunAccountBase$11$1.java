/*
 * Bus callback for the user lookup by key and secret. On a successful reply it copies the account
 * and user ids onto the hybrid account record, stores the user id in the flow data for later
 * steps, and advances the flow. Any other reply fails the flow with an invalid-key error. run
 * applies the thread-context before advice and passes the reply on through an async-backup
 * closure.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.account.GetUserFromAKReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.account.HybridAccountVO;

class AliyunAccountBase$11$1 extends CloudBusCallBack {
    final AliyunAccountBase$11 this$1;
    private final HybridAccountVO val$hvo;
    private final Map val$data;
    private final FlowTrigger val$trigger;
    private final APIAddHybridKeySecretMsg val$msg;

    AliyunAccountBase$11$1(AliyunAccountBase$11 aliyunAccountBase$11, AsyncBackup backup, AsyncBackup[] backups, final HybridAccountVO hybridAccountVO, final Map map, final FlowTrigger flowTrigger, final APIAddHybridKeySecretMsg aPIAddHybridKeySecretMsg) {
        super(backup, backups);
        this.this$1 = aliyunAccountBase$11;
        this.val$hvo = hybridAccountVO;
        this.val$data = map;
        this.val$trigger = flowTrigger;
        this.val$msg = aPIAddHybridKeySecretMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs inside the async-backup advice
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Index 1 carries the reply for the closure to read back.
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunAccountBase$11$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunAccountBase$11$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            GetUserFromAKReply rly = (GetUserFromAKReply) reply.castReply();
            callback.val$hvo.setHybridAccountId(rly.getAccountId());
            callback.val$hvo.setHybridUserId(rly.getUserId());
            // The next step reads this "userid" entry from the shared map to ask for the user
            // name.
            callback.val$data.put("userid", rly.getUserId());
            callback.val$trigger.next();
            return;
        }
        // The message shows the key and the reply's error details but prints asterisks in place of
        // the secret.
        callback.val$trigger.fail(Platform.err(AliyunErrors.IN_VALID_ALIYUN_API_KEY, "[%s, %s] not a valid ak pair, please check it. more details: %s", new Object[]{callback.val$msg.getKey(), "******", reply.getError().getDetails()}));
    }
}
