/*
 * Flow step that creates a VPN user gateway on the Aliyun side and undoes it on failure. run sends
 * a create message to the aliyun.sdk service picked by the data center UUID. The first callback
 * then saves the local record into the flow data under "gateway". rollback reads that entry back
 * and, if it is present, sends a delete whose callback removes the local record.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.DeleteVpcUserVpnGatewayMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;

class AliyunVpcVpnBase$19 implements Flow {
    final AliyunVpcVpnBase vpnBase;
    private final String regionId;
    private final APICreateVpcUserVpnGatewayRemoteMsg msg;
    private final APICreateVpcUserVpnGatewayRemoteEvent evt;

    AliyunVpcVpnBase$19(AliyunVpcVpnBase vpnBase, String regionId, APICreateVpcUserVpnGatewayRemoteMsg msg, APICreateVpcUserVpnGatewayRemoteEvent evt) {
        this.vpnBase = vpnBase;
        this.regionId = regionId;
        this.msg = msg;
        this.evt = evt;
    }

    public void run(FlowTrigger trigger, Map data) {
        CreateVpcUserVpnGatewayMsg gmsg = new CreateVpcUserVpnGatewayMsg();
        gmsg.setRegionId(this.regionId);
        gmsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        gmsg.setIp(this.msg.getIp());
        gmsg.setName(this.msg.getName());
        gmsg.setDescription(this.msg.getDescription());
        // The target service is chosen from the data center UUID in the API message, and rollback
        // uses the same arguments, so the delete is routed the same way.
        this.vpnBase.bus.makeTargetServiceIdByResourceUuid(gmsg, "aliyun.sdk", this.msg.getDataCenterUuid());
        // The trigger serves both as the async backup and as the handle that the callback
        // advances.
        this.vpnBase.bus.send(gmsg, new AliyunVpcVpnBase$19$1(this, trigger, new AsyncBackup[0], this.msg, this.evt, data, trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        VpcUserVpnGatewayVO vo = (VpcUserVpnGatewayVO) data.get("gateway");
        if (vo != null) {
            DeleteVpcUserVpnGatewayMsg gmsg = new DeleteVpcUserVpnGatewayMsg();
            gmsg.setRegionId(this.regionId);
            gmsg.setAccountUuid(this.msg.getSession().getAccountUuid());
            gmsg.setGatewayId(vo.getGatewayId());
            this.vpnBase.bus.makeTargetServiceIdByResourceUuid(gmsg, "aliyun.sdk", this.msg.getDataCenterUuid());
            this.vpnBase.bus.send(gmsg, new AliyunVpcVpnBase$19$2(this, trigger, new AsyncBackup[0], vo, trigger));
            return;
        }
        // No record means the create step never saved one, so there is nothing to delete and
        // rollback proceeds directly.
        trigger.rollback();
    }
}
