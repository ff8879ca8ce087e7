/*
 * Cloud-bus callback that applies a rule-sync reply for a security group. On success it deletes
 * the group's stored rules, inserts one row per returned rule, links each row to the session's
 * account and appends its inventory to the handler's event, then calls next. On failure it fails
 * the trigger with the reply's error. Unlike AliyunNetworkServiceBase$34$1, its run executes the
 * body directly rather than through the aspect closures.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupRuleReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$36$1 extends CloudBusCallBack {
    /**
     * Group whose stored rules are replaced; only its uuid is read.
     */
    final EcsSecurityGroupVO sgvo;
    final FlowTrigger trigger;
    /**
     * Gives access to the service base and to the message and event the rule rows and inventories
     * come from.
     */
    final AliyunNetworkServiceBase$36 handler;

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncEcsSecurityGroupRuleReply sgreply = reply.castReply();
            // delete from ecs sg
            SQL.New("delete from EcsSecurityGroupRuleVO where"
                    + " ecsSecurityGroupUuid = :sgUuid").param("sgUuid", sgvo.getUuid()).execute();

            // An empty rule list still reaches next, leaving the group with no stored rules.
            for(EcsSecurityGroupRuleProperty property: sgreply.getRules()) {
                EcsSecurityGroupRuleVO ruleVO = handler.base.addRules(property, handler.msg.getUuid());
                handler.base.dbf.persistAndRefresh(ruleVO);
                handler.base.acmgr.createAccountResourceRef(handler.msg.getSession().getAccountUuid(), ruleVO.getUuid(), EcsSecurityGroupRuleVO.class);
                handler.evt.getInventories().add(EcsSecurityGroupRuleInventory.valueOf(ruleVO));
            }
            trigger.next();
        } else {
            // On failure nothing is deleted, since the delete sits in the success branch.
            trigger.fail(reply.getError());
        }

    }

	AliyunNetworkServiceBase$36$1(AliyunNetworkServiceBase$36 handler, AsyncBackup backup, AsyncBackup[] backup2, EcsSecurityGroupVO vo, FlowTrigger trigger)
	{
		super(backup, backup2);
		this.handler = handler;
		this.sgvo = vo;
		this.trigger = trigger;
	}

}
