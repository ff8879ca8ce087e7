/*
 * Handles the reply to a VPN gateway sync. On success it passes the reply's properties, the
 * request's data center uuid and its session to the vpn base, which returns a change map. The
 * map's "inventories" list is set on the inner reply, and any uuids under "del" are
 * cascade-deleted before the flow moves on. A failed reply fails the flow with its error.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnGatewayReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.message.MessageReply;

class SyncVpcVpnGatewayCallBack extends CloudBusCallBack {
    final SyncVpcVpnGatewayErrorHandler handler;
    final FlowTrigger trigger;

    public SyncVpcVpnGatewayCallBack(SyncVpcVpnGatewayErrorHandler handler, AsyncBackup parent, AsyncBackup[] asyncRollbacksRef, FlowTrigger trigger) {
        super(parent, asyncRollbacksRef);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncVpcVpnGatewayReply rly = reply.castReply();
            Map<String, Object> changeMap = AliyunVpcVpnBase._access$000(handler.vpnBase, rly.getProperties(), handler.msg.getDataCenterUuid(), handler.msg.getSession());
            List<String> delList = (List<String>) changeMap.get("del");
            handler.sreply.setInventories((List) changeMap.get("inventories"));
            // A null or empty deletion list skips the cascade and advances the flow at once;
            // otherwise DeleteVpcVpnGatewayCompletion advances or fails the flow when the cascade
            // ends.
            if (delList != null && delList.size() > 0) {
                String issuer = VpcVpnGatewayVO.class.getSimpleName();
                AliyunVpcVpnBase._access$100(handler.vpnBase).asyncCascadeFull("deletion.delete", issuer, delList, new DeleteVpcVpnGatewayCompletion(this, trigger));
            } else {
                trigger.next();
            }
        } else {
            trigger.fail(reply.getError());
        }
    }
}
