/*
 * Handles the reply to a rule-creation message for a group. On success it saves one local rule row
 * for each preset rule of the request's strategy, links each row to the group's local uuid,
 * records the requesting account as its owner, and then moves the flow on. On failure it fails the
 * flow with the reply's error. The request, the service and the preset key are all reached through
 * SecurityGroupCreatedDoneHandler.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class PersistSecurityGroupRulesCallBack extends CloudBusCallBack {
    private final EcsSecurityGroupVO groupVO;
    private final FlowTrigger trigger;
    final SecurityGroupCreatedDoneHandler handler;

    PersistSecurityGroupRulesCallBack(AsyncBackup asyncBackup, AsyncBackup[] bs, SecurityGroupCreatedDoneHandler handler,
                                      EcsSecurityGroupVO groupVO, FlowTrigger trigger) {
        super(asyncBackup, bs);
        this.handler = handler;
        this.groupVO = groupVO;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The preset list is read under the lower-cased strategy, so "Default" and "default"
            // select the same entry.
            for (EcsSecurityGroupRuleProperty property : AliyunNetworkServiceBase.preparedGroupRules.get(handler.msg.getStrategy().toLowerCase())) {
                EcsSecurityGroupRuleVO rvo = new EcsSecurityGroupRuleVO();
                rvo.setUuid(Platform.getUuid());
                rvo.setEcsSecurityGroupUuid(groupVO.getUuid());
                rvo.setCidrIp(property.getCidrIp());
                rvo.setDescription(property.getDescription());
                rvo.setDirection(property.getDirection());
                // Only the protocol is normalised, so "udp" is stored as "UDP"; every other field
                // is copied as it is.
                rvo.setProtocol(property.getProtocol().toUpperCase());
                rvo.setPolicy(property.getPolicy());
                rvo.setPortRange(property.getPortRange());
                rvo.setNicType(property.getNicType());
                rvo.setPriority(property.getPriority());
                handler.service.dbf.persistAndRefresh(rvo);

                handler.service.acmgr.createAccountResourceRef(handler.msg.getSession().getAccountUuid(), rvo.getUuid(), EcsSecurityGroupRuleVO.class);
            }

            // The flow moves on only after every preset rule has a saved row and an owner.
            trigger.next();
        } else {
            // Nothing is saved on this path.
            trigger.fail(reply.getError());
        }
    }
}
