/*
 * Defines one workflow step that creates a cloud vSwitch. run builds a CreateEcsVSwitchMsg from
 * the API message, resolving the identity zone and VPC UUIDs from the database to their remote
 * zone and VPC ids, and sends it to the "aliyun.sdk" service; the $44$1 callback then records the
 * result. rollback reads the vSwitch saved under "vswitch" in the shared flow data and, if one is
 * present, sends a DeleteVSwitchMsg whose reply the $44$2 callback handles.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.identityzone.IdentityZoneVO;

class AliyunNetworkServiceBase$44 implements Flow
{
    final AliyunNetworkServiceBase base;
    private final String regionId;
    private final APICreateEcsVSwitchRemoteMsg msg;
    private final APICreateEcsVSwitchRemoteEvent event;

    AliyunNetworkServiceBase$44(AliyunNetworkServiceBase base, String regionId, APICreateEcsVSwitchRemoteMsg msg,
            APICreateEcsVSwitchRemoteEvent event) {
        this.base = base;
        this.regionId = regionId;
        this.msg = msg;
        this.event = event;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CreateEcsVSwitchMsg csmsg = new CreateEcsVSwitchMsg();
        csmsg.setRegionId(regionId);
        csmsg.setAccountUuid(msg.getSession().getAccountUuid());
        csmsg.setCidr(msg.getCidrBlock());
        csmsg.setName(msg.getName());
        csmsg.setDescription(msg.getDescription());
        // Both lookups are dereferenced directly, so the message's zone and VPC UUIDs must refer
        // to existing rows.
        IdentityZoneVO izvo = base.dbf.findByUuid(msg.getIdentityZoneUuid(), IdentityZoneVO.class);
        csmsg.setZoneId(izvo.getZoneId());

        EcsVpcVO evvo = base.dbf.findByUuid(msg.getVpcUuid(), EcsVpcVO.class);
        csmsg.setVpcId(evvo.getEcsVpcId());

        // Creation is routed by the VPC UUID, whereas rollback routes by the new vSwitch's UUID.
        base.bus.makeTargetServiceIdByResourceUuid(csmsg, "aliyun.sdk", msg.getVpcUuid());
        // trigger serves both as the callback's AsyncBackup and as the trigger that the callback
        // advances or fails.
        base.bus.send(csmsg,
                new AliyunNetworkServiceBase$44$1(this, trigger, new AsyncBackup[0], msg, data, event, trigger));
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        EcsVSwitchVO svo = (EcsVSwitchVO) data.get("vswitch");
        // If run's callback never stored "vswitch", nothing was created, so the rollback just
        // passes on.
        if (svo == null) {
            trigger.rollback();
            return;
        }

        DeleteVSwitchMsg dsmsg = new DeleteVSwitchMsg();
        dsmsg.setRegionId(regionId);
        dsmsg.setAccountUuid(msg.getSession().getAccountUuid());
        // The delete targets the remote vSwitch id, not the local UUID.
        dsmsg.setVswitchId(svo.getvSwitchId());
        base.bus.makeTargetServiceIdByResourceUuid(dsmsg, "aliyun.sdk", svo.getUuid());
        base.bus.send(dsmsg, new AliyunNetworkServiceBase$44$2(this, trigger, new AsyncBackup[0], svo, trigger));
    }
}
