/*
 * First step of a flow that creates one ECS security group rule on the remote side. It copies the
 * API message's rule fields and an upper-cased protocol into an EcsSecurityGroupRuleProperty. It
 * adds the group's remote id from the stored group row and sends a CreateEcsSecurityGroupRuleMsg
 * holding that rule to the aliyun.sdk service. AliyunNetworkServiceBase$37$1 handles the reply and
 * records the rule locally.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteEvent;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$37 extends NoRollbackFlow {
    final AliyunNetworkServiceBase base;
    private final String regionId;
    private final APICreateEcsSecurityGroupRuleRemoteMsg msg;
    private final APICreateEcsSecurityGroupRuleRemoteEvent evt;


    AliyunNetworkServiceBase$37(AliyunNetworkServiceBase base, String regionId,
            APICreateEcsSecurityGroupRuleRemoteMsg msg, APICreateEcsSecurityGroupRuleRemoteEvent event) {
        super();
        this.base = base;
        this.regionId = regionId;
        this.msg = msg;
        evt = event;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CreateEcsSecurityGroupRuleMsg sgrmsg = new CreateEcsSecurityGroupRuleMsg();
        sgrmsg.setRegionId(regionId);
        // The account comes from the caller's session, whereas the sync step is given an account
        // uuid.
        sgrmsg.setAccountUuid(msg.getSession().getAccountUuid());

        EcsSecurityGroupRuleProperty property = new EcsSecurityGroupRuleProperty();
        property.setCidrIp(msg.getCidr());
        property.setDescription(msg.getDescription());
        property.setDirection(msg.getDirection());
        property.setNicType(msg.getNictype());
        property.setPolicy(msg.getPolicy());
        property.setPriority(msg.getPriority().toString());
        property.setPortRange(msg.getPortRange());

        // The remote API needs the provider's group id, so the local group uuid is mapped through
        // the stored group row.
        EcsSecurityGroupVO groupVO = base.dbf.findByUuid(msg.getGroupUuid(), EcsSecurityGroupVO.class);
        property.setGroupId(groupVO.getSecurityGroupId());
        property.setProtocol(msg.getProtocol().toUpperCase());
        // Exactly one property is added, so the request carries a single rule.
        sgrmsg.getRules().add(property);
        // Routing is keyed on the group's local uuid, the same key the sync step uses.
        base.bus.makeTargetServiceIdByResourceUuid(sgrmsg, "aliyun.sdk", msg.getGroupUuid());
        // The trigger serves both as the callback's async backup and as the handle it later
        // advances or fails.
        base.bus.send(sgrmsg,
                new AliyunNetworkServiceBase$37$1(this, trigger, new AsyncBackup[0], msg, evt, trigger));
    }
}
