/*
 * Handles the reply to a remote VPN user gateway creation. On success it builds a gateway record
 * with a new local UUID, the gateway id from the reply, and the name, IP, description and data
 * center from the API message. It saves the record, links it to the caller's account, puts its
 * inventory in the event and stores it in the flow data under "gateway" before moving on. On
 * failure it fails the flow. All of this work happens in runBody, which is reached through the
 * aspects wrapping run.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class AliyunVpcVpnBase$19$1 extends CloudBusCallBack {
    final AliyunVpcVpnBase$19 flow;
    private final APICreateVpcUserVpnGatewayRemoteMsg msg;
    private final APICreateVpcUserVpnGatewayRemoteEvent evt;
    /**
     * Flow data map shared with AliyunVpcVpnBase$19.rollback, which reads the "gateway" entry
     * written here.
     */
    private final Map data;
    private final FlowTrigger trigger;

    AliyunVpcVpnBase$19$1(AliyunVpcVpnBase$19 flow, AsyncBackup backup, AsyncBackup[] backups, APICreateVpcUserVpnGatewayRemoteMsg msg, APICreateVpcUserVpnGatewayRemoteEvent evt, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.msg = msg;
        this.evt = evt;
        this.data = data;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // run the body through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunVpcVpnBase$19$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(AliyunVpcVpnBase$19$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            CreateVpcUserVpnGatewayReply r = (CreateVpcUserVpnGatewayReply) reply.castReply();
            VpcUserVpnGatewayVO vo = new VpcUserVpnGatewayVO();
            // The local UUID comes from Platform.getUuid and is separate from the gateway id
            // returned by the remote side.
            vo.setUuid(Platform.getUuid());
            vo.setGatewayId(r.getGatewayId());
            vo.setDataCenterUuid(callback.msg.getDataCenterUuid());
            vo.setIp(callback.msg.getIp());
            vo.setName(callback.msg.getName());
            vo.setDescription(callback.msg.getDescription());
            vo.setType(HybridType.aliyun);
            vo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(callback.flow.vpnBase.dbf, callback.msg.getSession()));
            // The record is persisted before the account link and the inventory are made, so a
            // later rollback has a row to remove.
            callback.flow.vpnBase.dbf.persistAndRefresh(vo);
            callback.flow.vpnBase.acmgr.createAccountResourceRef(callback.msg.getSession().getAccountUuid(), vo.getUuid(), VpcUserVpnGatewayVO.class);
            callback.evt.setInventory(VpcUserVpnGatewayInventory.valueOf(vo));
            // This entry must be stored before next(). If a later step fails, rollback finds the
            // record here and deletes it both remotely and locally; without the entry, rollback
            // skips the delete.
            callback.data.put("gateway", vo);
            callback.trigger.next();
            return;
        }
        callback.trigger.fail(reply.getError());
    }
}
