/*
 * Handles a user-info reply inside a flow step. On success it copies the returned user name onto
 * the account record held by the done handler and advances the flow; on failure it fails the flow
 * with the reply's own error.
 */
package org.fenlario.aliyun.account;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.account.GetUserInfoReply;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AddAkDoneCallback extends CloudBusCallBack {
    final AddAkDoneHandler handler;
    final FlowTrigger trigger;

    AddAkDoneCallback(AddAkDoneHandler handler, FlowTrigger trigger) {
        super(trigger);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast assumes a successful reply is a GetUserInfoReply; any other reply type
            // throws ClassCastException here.
            GetUserInfoReply rly = (GetUserInfoReply) reply.castReply();
            handler.hvo.setHybridUserName(rly.getUserName());
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }

}
