/*
 * First step of a flow that refreshes an ECS security group's rules from the remote side. It loads
 * the group row and stops with an error if the uuid is unknown. Otherwise it sends a
 * SyncEcsSecurityGroupRuleMsg with the region, account and the group's remote id to the aliyun.sdk
 * service. AliyunNetworkServiceBase$34$1 handles the reply and rewrites the stored rules. As a
 * NoRollbackFlow it defines no undo step.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteEvent;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupRuleMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridErrors;

class AliyunNetworkServiceBase$34 extends NoRollbackFlow {
    String __name__ = "sync ecs security group rule from remote";
    final AliyunNetworkServiceBase base;
    private final APISyncEcsSecurityGroupRuleFromRemoteMsg msg;
    private final String regionId;
    private final String acountUuid;
    private final APISyncEcsSecurityGroupRuleFromRemoteEvent evt;

    AliyunNetworkServiceBase$34(AliyunNetworkServiceBase base, APISyncEcsSecurityGroupRuleFromRemoteMsg msg,
            String regionId, String accountUuid,
            APISyncEcsSecurityGroupRuleFromRemoteEvent event) {
        super();
        this.base = base;
        this.msg = msg;
        this.regionId = regionId;
        acountUuid = accountUuid;
        evt = event;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        SyncEcsSecurityGroupRuleMsg smsg = new SyncEcsSecurityGroupRuleMsg();
        EcsSecurityGroupVO sgvo = base.dbf.findByUuid(msg.getUuid(), EcsSecurityGroupVO.class);
        // An unknown uuid ends the step before any message is sent, with
        // NO_SUCH_ECS_SECURITY_GROUP naming the uuid.
        if (sgvo == null) {
            trigger.fail(Platform.err(HybridErrors.NO_SUCH_ECS_SECURITY_GROUP,
                    "couldn't find such security group: [%s]", msg.getUuid()));
            return;
        }

        smsg.setRegionId(regionId);
        smsg.setAccountUuid(acountUuid);
        // The remote side is addressed by the provider's group id taken from the stored row, not
        // by the local uuid.
        smsg.setSecurityGroupId(sgvo.getSecurityGroupId());
        // Routing is keyed on the group's local uuid, so requests about the same group go to the
        // same aliyun.sdk target.
        base.bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getUuid());

        // The trigger is passed twice: once as the callback's async backup, and once for the
        // callback to call next or fail.
        base.bus.send(smsg,
                new AliyunNetworkServiceBase$34$1(this, trigger, new AsyncBackup[0], sgvo, msg, evt, trigger));
    }

}
