/*
 * Flow step that requests the user's info from the aliyun.sdk service using the request's key and
 * secret. It uses the user id that an earlier step placed in the flow data.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.header.aliyun.account.GetUserInfoMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg;
import org.fenlario.hybrid.account.HybridAccountVO;

class AliyunAccountBase$12 extends NoRollbackFlow {
    String __name__ = "get-account/user-id-from-key/secret";
    final AliyunAccountBase this$0;
    private final APIAddHybridKeySecretMsg val$msg;
    private final HybridAccountVO val$hvo;

    AliyunAccountBase$12(AliyunAccountBase aliyunAccountBase, APIAddHybridKeySecretMsg aPIAddHybridKeySecretMsg, HybridAccountVO hybridAccountVO) {
        this.this$0 = aliyunAccountBase;
        this.val$msg = aPIAddHybridKeySecretMsg;
        this.val$hvo = hybridAccountVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Relies on the key lookup step having run first and stored "userid"; without that entry
        // this value is null.
        String userId = (String) data.get("userid");
        GetUserInfoMsg gimsg = new GetUserInfoMsg();
        gimsg.setUserId(userId);
        gimsg.setKey(this.val$msg.getKey());
        gimsg.setSecret(this.val$msg.getSecret());
        this.this$0.bus.makeTargetServiceIdByResourceUuid(gimsg, "aliyun.sdk", this.val$msg.getSession().getAccountUuid());
        // The trigger serves both as the async backup and as the trigger the callback advances or
        // fails.
        this.this$0.bus.send(gimsg, new AliyunAccountBase$12$1(this, trigger, new AsyncBackup[0], this.val$hvo, trigger));
    }
}
