/*
 * Forms the first step of a VPC-creation chain by asking the "aliyun.sdk" service for the data
 * center named in the API message to create a VPC in the given region. CreateEcsVpcCallback
 * handles the reply. Rollback reads the "vpc" entry that the callback leaves in the shared data.
 * When it is present, rollback sends a delete request whose callback removes the local row;
 * otherwise it just continues the rollback.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class CreateEcsVpcFlow implements Flow {
    // flow name read by the flow chain
    String __name__ = "crete-ecs-vpc-remote";

    private final APICreateEcsVpcRemoteMsg msg;
    private final String regionId;
    private final APICreateEcsVpcRemoteEvent evt;
    /**
     * Callbacks reach the bus, database and account manager through this field.
     */
    final AliyunNetworkServiceBase service;

    CreateEcsVpcFlow(AliyunNetworkServiceBase allian, String regionId, APICreateEcsVpcRemoteMsg msg, APICreateEcsVpcRemoteEvent event) {
        this.service = allian;
        this.regionId = regionId;
        this.msg = msg;
        this.evt = event;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CreateEcsVpcMsg vmsg = new CreateEcsVpcMsg();
        vmsg.setRegionId(regionId);
        vmsg.setAccountUuid(msg.getSession().getAccountUuid());
        vmsg.setCidrBlock(msg.getCidrBlock());
        vmsg.setDescription(msg.getDescription());
        vmsg.setName(msg.getName());
        // Targets the "aliyun.sdk" service by the data center's uuid; the rollback delete uses the
        // same routing.
        service.bus.makeTargetServiceIdByResourceUuid(vmsg, "aliyun.sdk", msg.getDataCenterUuid());
        // The trigger is passed both as the callback's backup and as the trigger the callback
        // advances or fails.
        service.bus.send(vmsg, new CreateEcsVpcCallback(this, trigger, new AsyncBackup[]{}, msg, evt, data, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        EcsVpcVO evo = (EcsVpcVO)data.get("vpc");
        // No "vpc" entry means CreateEcsVpcCallback did not finish its success path, so no delete
        // is sent.
        if (evo != null) {
            DeleteEcsVpcMsg dvmsg = new DeleteEcsVpcMsg();
            dvmsg.setAccountUuid(msg.getSession().getAccountUuid());
            dvmsg.setRegionId(regionId);
            dvmsg.setVpcId(evo.getEcsVpcId());
            service.bus.makeTargetServiceIdByResourceUuid(dvmsg, "aliyun.sdk", msg.getDataCenterUuid());
            service.bus.send(dvmsg, new RollbackEcsVpcCallback(this, trigger, new AsyncBackup[]{}, evo, trigger));
        } else {
            trigger.rollback();
        }
    }
}
