/*
 * Handles the reply to a virtual-router sync request made during VPC creation. On success it takes
 * the first router in the reply and saves it as a VpcVirtualRouterVO linked to the new VPC. It
 * then records the requesting account as the router's owner and puts the router in the flow data
 * under "vrouter", where the route-entry step $50 reads it, before continuing the flow. On failure
 * the flow fails with the reply's error.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouterProperty;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterReply;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$51$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$51 parent;
    final EcsVpcVO final$evo;
    final APICreateEcsVpcRemoteMsg final$msg;
    final Map final$data;
    final FlowTrigger final$trigger;

    AliyunNetworkServiceBase$51$1(AliyunNetworkServiceBase$51 aliyunNetworkServiceBase$51, AsyncBackup backup, AsyncBackup[] backups, EcsVpcVO ecsVpcVO, APICreateEcsVpcRemoteMsg msg, Map map, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.parent = aliyunNetworkServiceBase$51;
        this.final$evo = ecsVpcVO;
        this.final$msg = msg;
        this.final$data = map;
        this.final$trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncAliyunVirtualRouterReply rly = (SyncAliyunVirtualRouterReply) reply.castReply();
            // Only the first returned router is used; any others in the list are ignored.
            AliyunVirtualRouterProperty AvrProperty = (AliyunVirtualRouterProperty) rly.getVrs().get(0);
            VpcVirtualRouterVO vrvo = new VpcVirtualRouterVO();
            vrvo.setUuid(Platform.getUuid());
            vrvo.setVpcUuid(this.final$evo.getUuid());
            vrvo.setDescription(AvrProperty.getDescription());
            vrvo.setVrId(AvrProperty.getVrId());
            vrvo.setName(AvrProperty.getvRouterName());
            // The refreshed entity replaces the local one, and its uuid is used for the account
            // reference.
            vrvo = (VpcVirtualRouterVO) this.parent.base.dbf.persistAndRefresh(vrvo);
            this.parent.base.acmgr.createAccountResourceRef(this.final$msg.getSession().getAccountUuid(), vrvo.getUuid(), VpcVirtualRouterVO.class);
            // This must be put before next(), since the following step reads it from the same map.
            this.final$data.put("vrouter", vrvo);
            this.final$trigger.next();
            return;
        }
        this.final$trigger.fail(reply.getError());
    }
}
