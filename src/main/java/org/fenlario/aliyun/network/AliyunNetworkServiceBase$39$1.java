/*
 * On a successful bus reply, builds and saves an EcsSecurityGroupRuleVO from the handler's
 * message, links it to the session's account, puts its inventory on the handler's event and
 * advances the flow trigger; on a failed reply it fails the trigger with the reply's error.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$39$1 extends CloudBusCallBack {

    final FlowTrigger trigger;
    final AliyunNetworkServiceBase$39 handler;

    AliyunNetworkServiceBase$39$1(AliyunNetworkServiceBase$39 handler, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            EcsSecurityGroupRuleVO rvo = new EcsSecurityGroupRuleVO();
            // A fresh uuid is set before persisting, so the account reference below can use the
            // same uuid.
            rvo.setUuid(Platform.getUuid());
            rvo.setEcsSecurityGroupUuid(this.handler.val$msg_5.getGroupUuid());
            rvo.setCidrIp(this.handler.val$msg_5.getCidr());
            rvo.setDescription(this.handler.val$msg_5.getDescription());
            rvo.setDirection(this.handler.val$msg_5.getDirection());
            // Protocol is stored upper-cased, so "tcp" is saved as "TCP"; a null protocol or
            // priority throws NullPointerException here, before anything is saved.
            rvo.setProtocol(this.handler.val$msg_5.getProtocol().toUpperCase());
            rvo.setPolicy(this.handler.val$msg_5.getPolicy());
            rvo.setPortRange(this.handler.val$msg_5.getPortRange());
            rvo.setNicType(this.handler.val$msg_5.getNictype());
            rvo.setPriority(this.handler.val$msg_5.getPriority().toString());
            // Persisting before the account reference and the inventory makes both use the saved,
            // refreshed row.
            this.handler.service.dbf.persistAndRefresh(rvo);
            this.handler.service.acmgr.createAccountResourceRef(this.handler.val$msg_5.getSession().getAccountUuid(),
                    rvo.getUuid(), EcsSecurityGroupRuleVO.class);
            this.handler.evt.setInventory(EcsSecurityGroupRuleInventory.valueOf(rvo));
            // next is called only after the event holds the inventory, so any later step that
            // publishes it sends the new rule.
            this.trigger.next();
        } else {
            // On failure nothing is persisted and the reply's error goes to the trigger unchanged.
            this.trigger.fail(reply.getError());
        }
    }
}
