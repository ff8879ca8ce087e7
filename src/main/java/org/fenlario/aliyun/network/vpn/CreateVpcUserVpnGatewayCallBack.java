/*
 * Handles the reply to a request that creates a user VPN gateway, as a step of a workflow. On
 * success it builds and persists a gateway row from two sources: the gateway id comes from the
 * reply, while the data center, IP, name and description come from the API message held by the
 * error handler. It then records the row as owned by the caller's account, sets its inventory on
 * the handler's event, shares it with later steps through the flow data, and advances the flow. On
 * failure it fails the flow with the reply's error, and no row is written.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class CreateVpcUserVpnGatewayCallBack extends CloudBusCallBack {
    final VpcUserVpnGatewayErrorHandler handler;
    final Map data;
    final FlowTrigger trigger;

    CreateVpcUserVpnGatewayCallBack(VpcUserVpnGatewayErrorHandler handler, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            CreateVpcUserVpnGatewayReply re = reply.castReply();
            VpcUserVpnGatewayVO vo = new VpcUserVpnGatewayVO();
            // The local UUID is generated here, separate from the provider-side gateway id on the
            // next line.
            vo.setUuid(Platform.getUuid());
            vo.setGatewayId(re.getGatewayId());
            vo.setDataCenterUuid(handler.msg.getDataCenterUuid());
            vo.setIp(handler.msg.getIp());
            vo.setName(handler.msg.getName());
            vo.setDescription(handler.msg.getDescription());
            vo.setType(HybridType.aliyun);
            vo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(handler.base.dbf, handler.msg.getSession()));
            // The row must be persisted before the ownership reference and inventory are built
            // from it, since both use its UUID.
            handler.base.dbf.persistAndRefresh(vo);
            // This links the new resource to the account of the requesting session.
            handler.base.acmgr.createAccountResourceRef(handler.msg.getSession().getAccountUuid(), vo.getUuid(), VpcUserVpnGatewayVO.class);
            handler.evt.setInventory(VpcUserVpnGatewayInventory.valueOf(vo));
            // Later steps of the same flow can reach the persisted row under the key "gateway".
            data.put("gateway", vo);
            trigger.next();

        } else {
            trigger.fail(reply.getError());
        }
    }

}
