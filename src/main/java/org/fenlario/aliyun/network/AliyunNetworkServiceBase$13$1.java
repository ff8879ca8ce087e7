/*
 * Handles the reply to an EIP sync request inside a workflow step. On success a helper on the
 * service splits the remote result into "del" and "all" lists. "all" becomes the inventories of
 * the reply held by AliyunNetworkServiceBase$13. Any "del" entries are removed through a full
 * cascade before the trigger moves on, and a failed reply fails the trigger with the reply's
 * error.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$13$1 extends CloudBusCallBack {
    final FlowTrigger val$trigger;
    final AliyunNetworkServiceBase$13 this$1;

    AliyunNetworkServiceBase$13$1(AliyunNetworkServiceBase$13 aliyunNetworkServiceBase$13, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = aliyunNetworkServiceBase$13;
        this.val$trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncEipFromRemoteReply syncReply = (SyncEipFromRemoteReply) reply.castReply();
            // The helper also receives the data center uuid, the session's account uuid and the
            // allocated flag, all taken from the original sync message.
            Map<String, List<HybridEipAddressInventory>> result = AliyunNetworkServiceBase._access$700(this.this$1.this$0, syncReply, this.this$1.val$msg.getDcUuid(), this.this$1.val$msg.getSession().getAccountUuid(), this.this$1.val$msg.isAllocated());
            List<HybridEipAddressInventory> delList = result.get("del");
            List<HybridEipAddressInventory> allList = result.get("all");
            this.this$1.val$rly.setInventories(allList);
            String issuer = HybridEipAddressVO.class.getSimpleName();
            // The step waits on the cascade only when something must be deleted. With two stale
            // entries the trigger moves on from the completion; with zero it moves on at once
            // below.
            if (delList.size() > 0) {
                List<HybridEipAddressInventory> ctx = delList;
                // The cascade runs as "deletion.delete", with the HybridEipAddressVO simple name
                // as issuer and the stale inventories as context.
                AliyunNetworkServiceBase._access$200(this.this$1.this$0)
                        .asyncCascadeFull("deletion.delete", issuer, ctx,
                        new AliyunNetworkServiceBase$13$1$1(this, this.val$trigger));
                // Returning here keeps next from running twice, since the completion calls it
                // instead.
                return;
            }
            this.val$trigger.next();
            return;
        }
        this.val$trigger.fail(reply.getError());
    }
}
