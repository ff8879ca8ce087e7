/*
 * Cloud bus callback for a virtual border router sync reply, bound to the error handler
 * AliyunConnectionManagerImpl$4 and a flow trigger. A successful reply is merged through the
 * manager, and the "all" list is stored on the handler's inner reply. The "del" list is then
 * cascaded for deletion with AliyunConnectionManagerImpl$4$1$1 as completion. An error reply fails
 * the trigger.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunConnectionManagerImpl$4$1 extends CloudBusCallBack {
    final FlowTrigger trigger;
    final AliyunConnectionManagerImpl$4 flow;

    AliyunConnectionManagerImpl$4$1(AliyunConnectionManagerImpl$4 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.flow = flow;
        this.trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SyncVirtualBorderRouterReply rly = reply.castReply();
            Map<String, List<VirtualBorderRouterInventory>> result = this.flow.manager.syncVirtualBorderRouter(rly, this.flow.msg.getDataCenterUuid(), this.flow.msg.getSession().getAccountUuid());
            this.flow.sreply.setInventoies(result.get("all"));
            List<VirtualBorderRouterInventory> delList = result.get("del");
            // The trigger doubles as the completion's async backup. The whole result map travels
            // with it so the later afterSyncVbr call can read "all".
            this.flow.manager.casf.asyncCascadeFull("deletion.delete", VirtualBorderRouterVO.class.getSimpleName(), delList, new AliyunConnectionManagerImpl$4$1$1(this, this.trigger, new AsyncBackup[0], result));
            return;
        }
        this.trigger.fail(reply.getError());
    }
}
