/*
 * Handles the cloud bus reply to a VPN connection creation request inside a workflow step. On
 * success it builds a VpcVpnConnectionVO from the reply's connection id and from the request
 * message held by the error handler, then persists it. It then records an account resource
 * reference for the new row, sets the row's inventory on the API event, stores the row in the flow
 * data and advances the flow. On failure it fails the flow with the reply's error.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class CreateVpcVpnConnectionCallBack extends CloudBusCallBack {
    /**
     * Supplies the vpn base, the request message and the API event; its msg field is not final, so
     * it must already be set when a successful reply arrives, since run reads it throughout.
     */
    CreateVpcVpnConnectionErrorHandler handler;
    final Map data;
    final FlowTrigger trigger;

    public CreateVpcVpnConnectionCallBack(CreateVpcVpnConnectionErrorHandler handler, AsyncBackup parent, AsyncBackup[] asyncRollbacksRef, Map data, FlowTrigger trigger) {
        super(parent, asyncRollbacksRef);
        this.handler = handler;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            CreateVpnConnectionReply cr = reply.castReply();
            VpcVpnConnectionVO vo = new VpcVpnConnectionVO();
            // A fresh local uuid identifies the row, while the cloud-side id is kept separately as
            // the connection id.
            vo.setUuid(Platform.getUuid());
            vo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(AliyunVpcVpnBase._access$600(handler.vpnBase), handler.msg.getSession()));
            vo.setConnectionId(cr.getConnectionId());
            vo.setName(handler.msg.getName());
            vo.setLocalSubnet(handler.msg.getLocalCidr());
            vo.setRemoteSubnet(handler.msg.getRemoteCidr());
            vo.setType(HybridType.aliyun);
            vo.setUserGatewayUuid(handler.msg.getUserGatewayUuid());
            vo.setVpnGatewayUuid(handler.msg.getVpnGatewayUuid());
            vo.setIkeConfigUuid(handler.msg.getIkeConfUuid());
            vo.setIpsecConfigUuid(handler.msg.getIpsecConfUuid());
            // The row is persisted first; the resource reference and the inventory below both use
            // its uuid.
            AliyunVpcVpnBase._access$600(handler.vpnBase).persistAndRefresh(vo);
            AliyunVpcVpnBase._access$900(handler.vpnBase).createAccountResourceRef(handler.msg.getSession().getAccountUuid(), vo.getUuid(), VpcVpnConnectionVO.class);
            handler.evt.setInventory(VpcVpnConnectionInventory.valueOf(vo));
            // The new row reaches later flow steps through the shared flow data under the key
            // "connection".
            data.put("connection", vo);
            trigger.next();
        } else {
            // On failure nothing is persisted and the flow's error path takes over with the
            // reply's error.
            trigger.fail(reply.getError());
        }
    }
}
