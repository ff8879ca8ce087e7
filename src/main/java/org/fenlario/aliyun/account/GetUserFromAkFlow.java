/*
 * First step of the add-key chain. It sends a GetUserFromAKMsg with the request's key and secret
 * to the "aliyun.sdk" service, and GetUserFromAkCallback advances or fails the chain from the
 * reply. As a NoRollbackFlow it has nothing to undo; cleanup on failure comes from the chain's
 * error handler.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.GetUserFromAKMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.account.HybridAccountVO;

class GetUserFromAkFlow extends NoRollbackFlow {
    String __name__ = "get-account/user-id-from-key/secret";

    final AliyunAccountManagerImpl manager;
    private final APIAddAliyunKeySecretMsg msg;
    private final HybridAccountVO hvo;

    GetUserFromAkFlow(AliyunAccountManagerImpl manager, APIAddAliyunKeySecretMsg msg, HybridAccountVO hvo) {
        this.manager = manager;
        this.msg = msg;
        this.hvo = hvo;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        GetUserFromAKMsg gumsg = new GetUserFromAKMsg();
        gumsg.setKey(msg.getKey());
        gumsg.setSecret(msg.getSecret());
        // Routing uses the session's account uuid, which can differ from the record's owner when
        // the message names an accountUuid.
        manager.bus.makeTargetServiceIdByResourceUuid(gumsg, "aliyun.sdk", msg.getSession().getAccountUuid());
        manager.bus.send(gumsg, new GetUserFromAkCallback(this, hvo, data, trigger, msg));
    }
}
