/*
 * Handles the first flow step's reply. A successful GetUserFromAKReply supplies the remote account
 * and user ids. These are written onto the new account record, and the user id is put into the
 * shared flow data under "userid" for GetUserInfoFlow. Any failure, whatever its cause, is
 * reported as an invalid-key error naming the submitted key, which fails the chain.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.GetUserFromAKReply;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.account.HybridAccountVO;

class GetUserFromAkCallback extends CloudBusCallBack {
    final GetUserFromAkFlow flow;
    private final HybridAccountVO hvo;
    private final Map data;
    private final FlowTrigger trigger;
    private final APIAddAliyunKeySecretMsg msg;

    GetUserFromAkCallback(GetUserFromAkFlow flow, HybridAccountVO hvo, Map data, FlowTrigger trigger, APIAddAliyunKeySecretMsg msg) {
        super(trigger);
        this.flow = flow;
        this.hvo = hvo;
        this.data = data;
        this.trigger = trigger;
        this.msg = msg;
    }

    @Override
    public void run(MessageReply reply) {
        handleReply(this, reply);
    }

    /**
     * run delegates here, passing the callback instance explicitly as self.
     */
    static final void handleReply(GetUserFromAkCallback self, MessageReply reply) {
        if (reply.isSuccess()) {
            GetUserFromAKReply rly = (GetUserFromAKReply) reply.castReply();
            self.hvo.setHybridAccountId(rly.getAccountId());
            self.hvo.setHybridUserId(rly.getUserId());
            // Without this entry GetUserInfoFlow would read null and send a null user id.
            self.data.put("userid", rly.getUserId());
            self.trigger.next();
        } else {
            // The reply's own error is discarded; the caller only sees the invalid-key error code
            // with the key in the message.
            self.trigger.fail(Platform.err(
                    AliyunErrors.IN_VALID_ALIYUN_API_KEY,
                    "[%s] not a invalid ak pair, please check it", self.msg.getKey()));
        }
    }

}
