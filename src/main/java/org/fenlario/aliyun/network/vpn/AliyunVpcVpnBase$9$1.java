/*
 * Reply callback for a gateway sync request that reads its inner message and inner reply from the
 * enclosing handler. A successful reply's properties are merged through the base's
 * syncUserVpnGateway, and the returned inventories are stored on that reply. Any entries under
 * "del" are then cascade-deleted before the trigger advances. A failed reply fails the trigger
 * with its error.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.message.MessageReply;

class AliyunVpcVpnBase$9$1 extends CloudBusCallBack {
    final FlowTrigger trigger;
    final AliyunVpcVpnBase$9 outer;

    AliyunVpcVpnBase$9$1(AliyunVpcVpnBase$9 aliyunVpcVpnBase$9, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.outer = aliyunVpcVpnBase$9;
        this.trigger = flowTrigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncVpcUserVpnGatewayReply rly = (SyncVpcUserVpnGatewayReply)reply.castReply();
            // The map is read only by the keys "del" and "inventories". A null or empty "del" list
            // goes straight to next.
            Map<String, Object> changeMap = this.outer.base.syncUserVpnGateway(rly.getProperties(), this.outer.msg.getDataCenterUuid(), this.outer.msg.getSession());
            List<String> delList = (List<String>) changeMap.get("del");
            this.outer.sreply.setInventories((List) changeMap.get("inventories"));
            if (delList != null && delList.size() > 0) {
                String issuer = VpcUserVpnGatewayVO.class.getSimpleName();
                // Only the trigger is passed as the async backup, through an empty varargs list.
                // next is called by the completion once the cascade finishes, not here.
                this.outer.base.casf.asyncCascadeFull("deletion.delete", issuer, delList, new AliyunVpcVpnBase$9$1$1(this, this.trigger));
            } else {
                this.trigger.next();
            }
        } else {
            this.trigger.fail(reply.getError());
        }
    }
}
