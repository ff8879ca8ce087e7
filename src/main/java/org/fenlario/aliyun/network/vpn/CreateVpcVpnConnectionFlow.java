/*
 * Creates a VPN connection as one step of a workflow. run translates the request's local UUIDs for
 * the user gateway, VPN gateway, IKE config and IPsec config into provider ids and config structs
 * by loading their stored rows. It then sends a create message to the "aliyun.sdk" service, routed
 * by the VPN gateway UUID. On success it persists a connection row, links it to the account, sets
 * the event inventory, and stores the row under "connection" before calling next. rollback reads
 * that key back and decides whether a remote delete is needed.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionReply;
import org.fenlario.header.aliyun.network.vpn.DeleteVpnConnectionMsg;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class CreateVpcVpnConnectionFlow implements Flow {
    final AliyunVpcVpnBase base;
    private final APICreateVpcVpnConnectionRemoteMsg msg;
    /**
     * The region id is sent with both the create and the delete message, so rollback targets the
     * same region.
     */
    private final String regionId;
    private final APICreateVpcVpnConnectionRemoteEvent evt;

    CreateVpcVpnConnectionFlow(AliyunVpcVpnBase base, APICreateVpcVpnConnectionRemoteMsg msg, String regionId, APICreateVpcVpnConnectionRemoteEvent evt) {
        this.base = base;
        this.msg = msg;
        this.regionId = regionId;
        this.evt = evt;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        CreateVpnConnectionMsg cmsg = new CreateVpnConnectionMsg();
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        cmsg.setRegionId(regionId);
        cmsg.setActive(msg.isActive());
        cmsg.setName(msg.getName());
        cmsg.setLocalCidr(msg.getLocalCidr());
        cmsg.setRemoteCidr(msg.getRemoteCidr());
        // The remote call expects provider gateway ids, not local UUIDs, so each gateway UUID is
        // resolved through its stored row.
        cmsg.setUserGatewayId(base.dbf.findByUuid(msg.getUserGatewayUuid(), VpcUserVpnGatewayVO.class).getGatewayId());
        cmsg.setVpnGatewayId(base.dbf.findByUuid(msg.getVpnGatewayUuid(), VpcVpnGatewayVO.class).getGatewayId());
        // The IKE and IPsec settings are copied from stored config rows into structs carried by
        // the message.
        cmsg.setIkeConfig(VpcVpnIkeConfigStruct.valueOf(base.dbf.findByUuid(msg.getIkeConfUuid(), VpcVpnIkeConfigVO.class)));
        cmsg.setIpsecConfig(VpcVpnIpSecConfigStruct.valueOf(base.dbf.findByUuid(msg.getIpsecConfUuid(), VpcVpnIpSecConfigVO.class)));
        // Routing by the VPN gateway UUID here and in rollback sends the create and the delete to
        // the same target.
        base.bus.makeTargetServiceIdByResourceUuid(cmsg, "aliyun.sdk", msg.getVpnGatewayUuid());
        base.bus.send(cmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    CreateVpnConnectionReply re = reply.castReply();
                    // The row keeps the local UUIDs of the gateways and configs, while the
                    // provider's id is kept only as connectionId.
                    VpcVpnConnectionVO v = new VpcVpnConnectionVO();
                    v.setUuid(Platform.getUuid());
                    v.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(base.dbf, msg.getSession()));
                    v.setConnectionId(re.getConnectionId());
                    v.setName(msg.getName());
                    v.setLocalSubnet(msg.getLocalCidr());
                    v.setRemoteSubnet(msg.getRemoteCidr());
                    v.setType(HybridType.aliyun);
                    v.setUserGatewayUuid(msg.getUserGatewayUuid());
                    v.setVpnGatewayUuid(msg.getVpnGatewayUuid());
                    v.setIkeConfigUuid(msg.getIkeConfUuid());
                    v.setIpsecConfigUuid(msg.getIpsecConfUuid());
                    base.dbf.persistAndRefresh(v);
                    base.acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), v.getUuid(), VpcVpnConnectionVO.class);
                    evt.setInventory(VpcVpnConnectionInventory.valueOf(v));
                    // rollback looks up this key; it is set only after the row is persisted, so a
                    // failed create leaves it absent.
                    data.put("connection", v);
                    trigger.next();
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        // The value is null if run failed or never reached the point of storing the row.
        VpcVpnConnectionVO vo = (VpcVpnConnectionVO) data.get("connection");
        if (vo != null) {
            DeleteVpnConnectionMsg cmsg = new DeleteVpnConnectionMsg();
            cmsg.setConnectionId(vo.getConnectionId());
            cmsg.setAccountUuid(msg.getSession().getAccountUuid());
            cmsg.setRegionId(regionId);
            base.bus.makeTargetServiceIdByResourceUuid(cmsg, "aliyun.sdk", msg.getVpnGatewayUuid());
            // The reply is not checked: the local row is removed and rollback continues even if
            // the remote delete failed.
            base.bus.send(cmsg, new CloudBusCallBack(trigger) {
                @Override
                public void run(MessageReply reply) {
                    base.dbf.remove(vo);
                    trigger.rollback();
                }
            });
        } else {
            // No connection was recorded, so there is nothing to delete remotely or locally.
            trigger.rollback();
        }
    }
}
