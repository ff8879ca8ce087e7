/*
 * Handles the reply to the rule-creation message that AddSecurityGroupRulesFlow sends. On success
 * it saves one local rule row for each preset rule of the request's strategy, links each row to
 * the group's local uuid, records the requesting account as its owner, and then moves the flow on.
 * On failure it fails the flow with the reply's error and writes nothing. The preset list is read
 * again from preparedGroupRules under the same lower-cased key the flow used to build the message.
 * The database and account helpers are reached through the service held by the flow field.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AddSecurityGroupRulesCallBack extends CloudBusCallBack {
    private final APICreateEcsSecurityGroupRemoteMsg msg;
    private final EcsSecurityGroupVO groupVO;
    private final FlowTrigger trigger;
    final AddSecurityGroupRulesFlow flow;

    AddSecurityGroupRulesCallBack(AsyncBackup backup, AsyncBackup[] bs, AddSecurityGroupRulesFlow flow,
                                  APICreateEcsSecurityGroupRemoteMsg msg, EcsSecurityGroupVO vo, FlowTrigger trigger) {
        super(backup, bs);
        this.flow = flow;
        this.msg = msg;
        this.groupVO = vo;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The strategy is non-null here, because the flow sends its message only when a
            // strategy is set; lower-casing makes "Default" and "default" select the same preset
            // entry.
            for (EcsSecurityGroupRuleProperty property : AliyunNetworkServiceBase.preparedGroupRules.get(msg.getStrategy().toLowerCase())) {
                EcsSecurityGroupRuleVO rvo = new EcsSecurityGroupRuleVO();
                rvo.setUuid(Platform.getUuid());
                rvo.setEcsSecurityGroupUuid(groupVO.getUuid());
                rvo.setCidrIp(property.getCidrIp());
                rvo.setDescription(property.getDescription());
                rvo.setDirection(property.getDirection());
                // Only the protocol is normalised, so a preset "tcp" is stored as "TCP"; every
                // other field is copied as it is.
                rvo.setProtocol(property.getProtocol().toUpperCase());
                rvo.setPolicy(property.getPolicy());
                rvo.setPortRange(property.getPortRange());
                rvo.setNicType(property.getNicType());
                rvo.setPriority(property.getPriority());
                // Rows are saved and given owners one at a time; the rollback of
                // AddSecurityGroupRulesFlow deletes the rows of this group by its uuid.
                flow.service.dbf.persistAndRefresh(rvo);

                flow.service.acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), rvo.getUuid(), EcsSecurityGroupRuleVO.class);
            }

            // The flow moves on only after every preset rule has a saved row.
            trigger.next();
        } else {
            // No rows are written on this path, so the flow's error handling sees an unchanged
            // rule table.
            trigger.fail(reply.getError());
        }
    }
}
