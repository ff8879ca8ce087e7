/*
 * Handles the cloud bus reply to the virtual border router sync request sent by the flow step
 * AliyunConnectionManagerImpl$2. On a successful reply, run_aroundBody0 merges the reported
 * routers through the manager and stores the full list on the inner reply. It then starts a
 * cascading deletion of the routers the manager marked for removal. On an error reply it fails the
 * flow trigger. The public run only applies the thread-context and async-backup advice, handing
 * this and the reply to the around advice as a closure.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerReply;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunConnectionManagerImpl$2$1 extends CloudBusCallBack {
    final AliyunConnectionManagerImpl$2 flow;
    private final SyncVirtualBorderRouterInnerMsg msg;
    private final SyncVirtualBorderRouterInnerReply sreply;
    private final FlowTrigger trigger;

    /**
     * Reads two keys from the manager's result map. "all" becomes the reply inventory, and "del"
     * is handed to the deletion cascade with the VirtualBorderRouterVO simple name as issuer. The
     * flow is not advanced here: the trigger and result go to the cascade's completion, so the
     * next step waits for the deletion to finish.
     */
    static final void run_aroundBody0(AliyunConnectionManagerImpl$2$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            String issuer;

            SyncVirtualBorderRouterReply rly = reply.castReply();
            Map result = ajc$this.flow.manager.syncVirtualBorderRouter(rly, ajc$this.msg.getDataCenterUuid(), ajc$this.msg.getSession().getAccountUuid());
            List<VirtualBorderRouterInventory> allList = (List) result.get("all");
            ajc$this.sreply.setInventoies(allList);
            List<VirtualBorderRouterInventory> delList = (List) result.get("del");
            issuer = VirtualBorderRouterVO.class.getSimpleName();
            ajc$this.flow.manager.casf.asyncCascadeFull("deletion.delete", issuer, delList,
                    new AliyunConnectionManagerImpl$2$1$1(ajc$this, ajc$this.trigger, new AsyncBackup[0],
                    ajc$this.msg, result, ajc$this.trigger));
            return;
        }
        // Reached only when the reply failed, because the success branch returns first. The
        // reply's error fails the flow.
        ajc$this.trigger.fail(reply.getError());
    }

    AliyunConnectionManagerImpl$2$1(AliyunConnectionManagerImpl$2 flow2, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, SyncVirtualBorderRouterInnerMsg syncVirtualBorderRouterInnerMsg, SyncVirtualBorderRouterInnerReply syncVirtualBorderRouterInnerReply, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.flow = flow2;
        this.msg = syncVirtualBorderRouterInnerMsg;
        this.sreply = syncVirtualBorderRouterInnerReply;
        this.trigger = flowTrigger;
        // Runs after every field is assigned, so the advice receives a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunConnectionManagerImpl$2$1$AjcClosure1(new Object[]{this, reply}));
    }
}
