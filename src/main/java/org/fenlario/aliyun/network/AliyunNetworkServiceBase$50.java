/*
 * Flow step that copies a new VPC's virtual-router route entries into the database. run reads the
 * router stored under "vrouter" by an earlier step. If it is present, run sends a route-entry sync
 * message for the request's account and region to the aliyun.sdk service, and $50$1 continues the
 * flow; if it is absent, the step is skipped. rollback removes all route entry rows for that
 * router with one SQL delete.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class AliyunNetworkServiceBase$50 implements Flow {
    String __name__ = "sync-virtaul-route-entry";
    final AliyunNetworkServiceBase base;
    private final APICreateEcsVpcRemoteMsg final$msg;
    private final String final$regionId;

    AliyunNetworkServiceBase$50(AliyunNetworkServiceBase aliyunNetworkServiceBase, APICreateEcsVpcRemoteMsg aPICreateEcsVpcRemoteMsg, String str) {
        this.base = aliyunNetworkServiceBase;
        this.final$msg = aPICreateEcsVpcRemoteMsg;
        this.final$regionId = str;
    }

    public void run(FlowTrigger trigger, Map data) {
        VpcVirtualRouterVO vrvo = (VpcVirtualRouterVO) data.get("vrouter");
        if (vrvo != null) {
            SyncAliyunVirtualRouteEntryMsg remsg = new SyncAliyunVirtualRouteEntryMsg();
            remsg.setAccountUuid(this.final$msg.getSession().getAccountUuid());
            remsg.setRegionId(this.final$regionId);
            remsg.setvRouterId(vrvo.getVrId());
            remsg.setvRouterType(VRouterType.vrouter.toString());
            // Sets the message's target from the aliyun.sdk service name and the router's uuid
            // before sending.
            this.base.bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", vrvo.getUuid());
            // The trigger also serves as the callback's backup. Return so that next is called only
            // by the callback.
            this.base.bus.send(remsg, new AliyunNetworkServiceBase$50$1(this, trigger, new AsyncBackup[0], vrvo, trigger));
            return;
        }
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        VpcVirtualRouterVO vrvo = (VpcVirtualRouterVO) data.get("vrouter");
        // With no router, run stored nothing, so there is nothing to delete; rollback continues
        // either way.
        if (vrvo != null) {
            SQL.New("delete from VpcVirtualRouteEntryVO where virtualRouterUuid = :vrUuid").param("vrUuid", vrvo.getUuid()).execute();
        }
        trigger.rollback();
    }
}
