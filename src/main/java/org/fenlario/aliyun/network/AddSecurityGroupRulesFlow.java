/*
 * A flow step that adds the preset rules of the requested strategy to a newly created security
 * group. It reads the group record stored under "group" in the flow data, copies each preset rule,
 * binds each copy to the group's cloud-side id, and sends the copies in a rule-creation message to
 * the "aliyun.sdk" service. AddSecurityGroupRulesCallBack then saves the rules locally and moves
 * the flow on. When the request names no strategy, the step sends nothing and moves on at once.
 * Rollback deletes the group's local rule rows.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.Function;

class AddSecurityGroupRulesFlow implements Flow {
    final AliyunNetworkServiceBase service;
    private final APICreateEcsSecurityGroupRemoteMsg msg;
    private final String regionId;

    AddSecurityGroupRulesFlow(AliyunNetworkServiceBase service, APICreateEcsSecurityGroupRemoteMsg msg, String regionId) {
        this.service = service;
        this.msg = msg;
        this.regionId = regionId;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Without a strategy there are no preset rules to apply, so the group is left with no
        // rules from this step.
        if (msg.getStrategy() != null) {
            // PersistSecurityGroupCallBack stores this value under "group" before it calls next.
            final EcsSecurityGroupVO groupVO = (EcsSecurityGroupVO) data.get("group");
            CreateEcsSecurityGroupRuleMsg smsg = new CreateEcsSecurityGroupRuleMsg();

            // copies of the preset rules of the chosen strategy, bound to the newly created group
            List<EcsSecurityGroupRuleProperty> rules = CollectionUtils.transformToList(
                    AliyunNetworkServiceBase.preparedGroupRules.get(msg.getStrategy().toLowerCase()),
                    new Function<EcsSecurityGroupRuleProperty, EcsSecurityGroupRuleProperty>() {
                        @Override
                        public EcsSecurityGroupRuleProperty call(EcsSecurityGroupRuleProperty arg) {
                            // A new property is built so that setGroupId below changes only the
                            // copy and leaves the shared preset entry untouched.
                            EcsSecurityGroupRuleProperty rule = new EcsSecurityGroupRuleProperty(arg.getDirection(),
                                    arg.getProtocol(), arg.getPortRange(), arg.getPolicy(), arg.getNicType(),
                                    arg.getPriority(), arg.getCidrIp(), arg.getDescription());
                            // The cloud side knows the group only by its security group id, not by
                            // its local uuid.
                            rule.setGroupId(groupVO.getSecurityGroupId());
                            return rule;
                        }
                    }
            );

            smsg.setRules(rules);
            smsg.setRegionId(regionId);
            smsg.setAccountUuid(msg.getSession().getAccountUuid());
            // The message is routed to the "aliyun.sdk" service by the VPC uuid.
            service.bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getVpcUuid());

            // The trigger serves both as the async backup and as the flow trigger the callback
            // advances.
            service.bus.send(smsg, new AddSecurityGroupRulesCallBack(trigger, new AsyncBackup[0], this, msg, groupVO, trigger));
        } else {
            trigger.next();
        }
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // The value is null when the flow failed before the group record was stored, and then
        // there are no rules to delete.
        EcsSecurityGroupVO sgvo = (EcsSecurityGroupVO) data.get("group");
        if (sgvo != null) {
            // Every local rule row of the group is removed by the group's local uuid, however many
            // rows were saved.
            SQL.New("delete from EcsSecurityGroupRuleVO where ecsSecurityGroupUuid = :sgUuid")
                    .param("sgUuid", sgvo.getUuid()).execute();
        }

        // The rollback continues to the earlier steps whether or not rows were deleted.
        trigger.rollback();
    }
}
