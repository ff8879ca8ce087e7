/*
 * Bus callback for SyncVpnConnectionFlow. It receives the reply to the sync message and reconciles
 * the local VPN connection records through AliyunVpcVpnBase.syncVpnConnectionGateway. It then
 * either finishes the flow step or first cascades deletion of the records that the sync reports as
 * gone. run() passes through thread-context and AsyncBackupAspect advice, and
 * SyncVpnConnectionCallbackClosure1 then hands the reply to handleReply.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnConnectionReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerReply;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.message.MessageReply;

class SyncVpnConnectionCallback extends CloudBusCallBack {
    final SyncVpnConnectionFlow flow;
    private final SyncVpnConnectionInnerMsg msg;
    /**
     * Inner reply that the caller returns; handleReply fills in its inventories.
     */
    private final SyncVpnConnectionInnerReply reply;
    private final FlowTrigger trigger;

    public SyncVpnConnectionCallback(SyncVpnConnectionFlow flow, AsyncBackup __cfg, AsyncBackup[] __cfgs, SyncVpnConnectionInnerMsg msg, SyncVpnConnectionInnerReply reply, FlowTrigger trigger) {
        super(__cfg, __cfgs);
        this.flow = flow;
        this.msg = msg;
        this.reply = reply;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * This parameter shadows the field of the same name: here reply is the bus reply, not the
     * inner reply.
     */
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new SyncVpnConnectionCallbackClosure1(args));
    }

    static final void handleReply(SyncVpnConnectionCallback callback, MessageReply reply) {
        if (reply.isSuccess()) {
            SyncVpcVpnConnectionReply rly = reply.castReply();
            // Returns a map whose "del" entry lists records to delete and whose "inventories"
            // entry holds the resulting inventories.
            Map changeMap = callback.flow.base.syncVpnConnectionGateway(rly.getProperties(), callback.msg.getDataCenterUuid(), callback.msg.getSession());
            List delList = (List) changeMap.get("del");
            // Set before any deletion starts, so the inner reply carries inventories even if the
            // delete cascade later fails.
            callback.reply.setInventories((List) changeMap.get("inventories"));
            // A null or empty "del" list skips the cascade and advances at once; for example, a
            // list of two entries cascades first and advances only when the completion succeeds.
            if (delList != null && delList.size() > 0) {
                String issuer = VpcVpnConnectionVO.class.getSimpleName();
                // The issuer is the simple class name of VpcVpnConnectionVO; the trigger is passed
                // both as the AsyncBackup and as the step to resume.
                callback.flow.base.casf.asyncCascadeFull("deletion.delete", issuer, delList, new DeleteVpnConnectionCompletion(callback, callback.trigger, new AsyncBackup[]{}, callback.trigger));
            } else {
                callback.trigger.next();
            }
        } else {
            // A failed bus reply fails the step with its error and leaves the inner reply's
            // inventories unset.
            callback.trigger.fail(reply.getError());
        }
    }
}
