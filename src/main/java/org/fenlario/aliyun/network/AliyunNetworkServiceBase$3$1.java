/*
 * CloudBus callback for the virtual-router sync request. On a successful reply, _access$000 splits
 * the routers into an "all" list and a "del" list. The "all" list becomes the sync reply's
 * inventories. The "del" list goes through a full "deletion.delete" cascade with
 * VpcVirtualRouterVO as issuer, and the chain then continues in $3$1$1. A failed reply fails the
 * flow trigger with the reply's error.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterReply;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$3$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$3 owner;
    final FlowTrigger trigger;

    AliyunNetworkServiceBase$3$1(AliyunNetworkServiceBase$3 owner, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.owner = owner;
        this.trigger = flowTrigger;
    }

    @Override // org.fenlario.core.cloudbus.CloudBusCallBack
    public void run(MessageReply msgReply) {
        if (msgReply.isSuccess()) {
            SyncAliyunVirtualRouterReply rly = (SyncAliyunVirtualRouterReply) msgReply;
            // The split uses the request's VPC uuid and the account uuid taken from the request
            // session.
            Map<String, List<VpcVirtualRouterInventory>> mm = AliyunNetworkServiceBase._access$000(this.owner.outer, rly, this.owner.msg.getVpcUuid(), AliyunUtils.getAccountUuid(this.owner.msg.getSession()));
            this.owner.sreply.setInventories(mm.get("all"));
            List<VpcVirtualRouterInventory> delList = mm.get("del");
            String issuer = VpcVirtualRouterVO.class.getSimpleName();
            AliyunNetworkServiceBase._access$200(this.owner.outer).asyncCascadeFull("deletion.delete", issuer, delList, new AliyunNetworkServiceBase$3$1$1(this, this.trigger));
            // Returning here stops the failure call below from running after a successful reply.
            return;
        }
        this.trigger.fail(msgReply.getError());
    }
}
