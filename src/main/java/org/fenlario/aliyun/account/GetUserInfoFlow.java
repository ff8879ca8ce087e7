/*
 * Second step of the add-key chain. It reads the user id that the first step left in the flow data
 * and sends it, with the key and secret, to the "aliyun.sdk" service as a GetUserInfoMsg.
 * GetUserInfoCallback then handles the reply.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.GetUserInfoMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.account.HybridAccountVO;

class GetUserInfoFlow extends NoRollbackFlow {

    /**
     * This step carries the same __name__ text as GetUserFromAkFlow.
     */
    String __name__ = "get-account/user-id-from-key/secret";

    final AliyunAccountManagerImpl manager;
    private final APIAddAliyunKeySecretMsg msg;
    private final HybridAccountVO hvo;

    GetUserInfoFlow(AliyunAccountManagerImpl manager, APIAddAliyunKeySecretMsg msg, HybridAccountVO hvo) {
        this.manager = manager;
        this.msg = msg;
        this.hvo = hvo;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The first step calls next only after storing "userid", so on the normal path this value
        // is the first step's user id.
        String userid = (String) data.get("userid");
        GetUserInfoMsg gimsg = new GetUserInfoMsg();
        gimsg.setUserId(userid);
        gimsg.setKey(msg.getKey());
        gimsg.setSecret(msg.getSecret());
        // Routed the same way as the first step, by the session's account uuid.
        manager.bus.makeTargetServiceIdByResourceUuid(gimsg, "aliyun.sdk", msg.getSession().getAccountUuid());
        manager.bus.send(gimsg, new GetUserInfoCallback(this, hvo, trigger));
    }
}
