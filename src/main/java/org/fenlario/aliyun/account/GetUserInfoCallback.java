/*
 * Handles the second flow step's reply. On success the user name from GetUserInfoReply is stored
 * on the account record and the chain advances to its done handler, which persists the record. On
 * failure the reply's own error fails the chain.
 */
package org.fenlario.aliyun.account;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.account.GetUserInfoReply;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.account.HybridAccountVO;

class GetUserInfoCallback extends CloudBusCallBack {
    final GetUserInfoFlow flow;
    private final HybridAccountVO hvo;
    private final FlowTrigger trigger;

    GetUserInfoCallback(GetUserInfoFlow flow, HybridAccountVO hvo, FlowTrigger trigger) {
        super(trigger);
        this.flow = flow;
        this.hvo = hvo;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        handleReply(this, reply);
    }

    static final void handleReply(GetUserInfoCallback self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast assumes a successful reply is a GetUserInfoReply; any other type throws
            // ClassCastException.
            GetUserInfoReply rly = (GetUserInfoReply) reply.castReply();
            self.hvo.setHybridUserName(rly.getUserName());
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }

}
