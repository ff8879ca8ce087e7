/*
 * Renames the virtual router recorded earlier in the chain to the name in the API message. It
 * sends an update request to the "aliyun.sdk" service and lets ModifyVrouterNameCallback save the
 * result. As a NoRollbackFlow it has nothing to undo if a later step fails.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.UpdateVRouterMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ModifyVrouterNameFlow extends NoRollbackFlow {
    // flow name read by the flow chain
    String __name__ = "modify vrouter name";

    final AliyunNetworkServiceBase service;

    private final APICreateEcsVpcRemoteMsg msg;

    private final String regionId;

    ModifyVrouterNameFlow(AliyunNetworkServiceBase service, APICreateEcsVpcRemoteMsg msg, String regionId) {
        this.service = service;
        this.msg = msg;
        this.regionId = regionId;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Set by SyncEcsVrouterCallback, so this flow must run after SyncEcsVrouterFlow in the
        // chain.
        VpcVirtualRouterVO vo = (VpcVirtualRouterVO) data.get("vrouter");
        UpdateVRouterMsg uvmsg = new UpdateVRouterMsg();
        uvmsg.setName(msg.getvRouterName());
        uvmsg.setvRouterId(vo.getVrId());
        uvmsg.setAccountUuid(msg.getSession().getAccountUuid());
        uvmsg.setRegionId(regionId);
        // Routed by the local router record's uuid, not by the data center uuid used by the VPC
        // flows.
        service.bus.makeTargetServiceIdByResourceUuid(uvmsg, "aliyun.sdk", vo.getUuid());
        service.bus.send(uvmsg, new ModifyVrouterNameCallback(this, trigger, new AsyncBackup[]{}, vo, msg, trigger));
    }
}
