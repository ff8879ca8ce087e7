/*
 * Reads the VPC record left under "vpc" by CreateEcsVpcCallback, so it must follow
 * CreateEcsVpcFlow. It asks the "aliyun.sdk" service to sync the router using that VPC's remote
 * ids, and SyncEcsVrouterCallback records the result under "vrouter". Rollback deletes only that
 * local router record and then continues the rollback.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class SyncEcsVrouterFlow implements Flow {
    // flow name read by the flow chain
    String __name__ = "sync-ecs-vrouter";

    final AliyunNetworkServiceBase service;

    private final APICreateEcsVpcRemoteMsg msg;

    private final String regionId;

    SyncEcsVrouterFlow(AliyunNetworkServiceBase service, APICreateEcsVpcRemoteMsg msg, String regionId) {
        this.service = service;
        this.msg = msg;
        this.regionId = regionId;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        EcsVpcVO evo = (EcsVpcVO) data.get("vpc");
        SyncAliyunVirtualRouterMsg vrmsg = new SyncAliyunVirtualRouterMsg();
        vrmsg.setAccountUuid(msg.getSession().getAccountUuid());
        vrmsg.setRegionId(regionId);
        vrmsg.setVpcId(evo.getEcsVpcId());
        // The router id comes from the create reply stored on the VPC record.
        vrmsg.setvRouterId(evo.getvRouterId());
        service.bus.makeTargetServiceIdByResourceUuid(vrmsg, "aliyun.sdk", evo.getUuid());
        service.bus.send(vrmsg, new SyncEcsVrouterCallback(this, trigger, new AsyncBackup[]{}, evo, msg, data, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {

        VpcVirtualRouterVO vrvo = (VpcVirtualRouterVO) data.get("vrouter");
        // Only the local row is removed and no message is sent to the remote side; without a
        // "vrouter" entry the rollback just continues.
        if (vrvo != null) {
            service.dbf.remove(vrvo);
        }

        trigger.rollback();
    }
}
