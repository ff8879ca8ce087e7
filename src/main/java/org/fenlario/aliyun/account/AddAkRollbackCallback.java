/*
 * Handles a reply that resolves a key pair to a remote account. On success it records the account
 * and user ids on the error handler's account record, puts the user id into the flow data and
 * advances. On failure it fails the flow with an invalid-key error that names the key.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.account.GetUserFromAKReply;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AddAkRollbackCallback extends CloudBusCallBack {
    final Map data;
    final FlowTrigger trigger;
    final AddAkErrorHandler handler;

    AddAkRollbackCallback(AddAkErrorHandler handler, Map data, FlowTrigger trigger) {
        super(trigger);
        this.handler = handler;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            GetUserFromAKReply rly = (GetUserFromAKReply) reply.castReply();
            handler.hvo.setHybridAccountId(rly.getAccountId());
            handler.hvo.setHybridUserId(rly.getUserId());
            // "userid" is the key that GetUserInfoFlow reads from the shared flow data.
            data.put("userid", rly.getUserId());
            trigger.next();
        } else {
            // The reply's own error is dropped and replaced by an invalid-key error built from the
            // request's key.
            trigger.fail(Platform.err(
                    AliyunErrors.IN_VALID_ALIYUN_API_KEY,
                    "[%s] not a invalid ak pair, please check it", handler.msg.getKey()));
        }
    }

}
