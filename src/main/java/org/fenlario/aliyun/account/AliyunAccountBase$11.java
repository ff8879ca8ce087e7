/*
 * Flow step that asks the aliyun.sdk service, over the bus, to resolve the account and user behind
 * the key and secret of an add-hybrid-key request. The reply callback then advances or fails the
 * flow.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.header.aliyun.account.GetUserFromAKMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg;
import org.fenlario.hybrid.account.HybridAccountVO;

class AliyunAccountBase$11 extends NoRollbackFlow {
    String __name__ = "get-account/user-id-from-key/secret";
    final AliyunAccountBase this$0;
    private final APIAddHybridKeySecretMsg val$msg;
    private final HybridAccountVO val$hvo;

    AliyunAccountBase$11(AliyunAccountBase aliyunAccountBase, APIAddHybridKeySecretMsg aPIAddHybridKeySecretMsg, HybridAccountVO hybridAccountVO) {
        this.this$0 = aliyunAccountBase;
        this.val$msg = aPIAddHybridKeySecretMsg;
        this.val$hvo = hybridAccountVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetUserFromAKMsg gumsg = new GetUserFromAKMsg();
        gumsg.setKey(this.val$msg.getKey());
        gumsg.setSecret(this.val$msg.getSecret());
        // Targets the service instance chosen by the caller's account uuid from the session.
        this.this$0.bus.makeTargetServiceIdByResourceUuid(gumsg, "aliyun.sdk", this.val$msg.getSession().getAccountUuid());
        // The trigger goes in twice, as the callback's async backup and as the trigger it advances
        // or fails; no extra backups are passed.
        this.this$0.bus.send(gumsg, new AliyunAccountBase$11$1(this, trigger, new AsyncBackup[0], this.val$hvo, data, trigger, this.val$msg));
    }
}
