/*
 * Handles the reply to the gateway sync request sent by SyncVpcVpnGatewayFlow. run() applies
 * SetThreadContextAspect's before advice and AsyncBackupAspect's around advice, whose closure
 * calls doRun. doRun hands the fetched properties to base.syncVpnGateway and stores the resulting
 * inventories in the inner reply. If any gateways are marked for deletion, it starts a full async
 * cascade delete whose DeleteCascadeCompletion later resumes or fails the flow. Otherwise it
 * advances the flow directly.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnGatewayReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerReply;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.message.MessageReply;

class SyncVpcVpnGatewayCallBack extends CloudBusCallBack {

    private final SyncVpcVpnGatewayInnerMsg msg;
    final SyncVpcVpnGatewayFlow flow;
    private final SyncVpcVpnGatewayInnerReply sreply;
    private final FlowTrigger trigger;

    SyncVpcVpnGatewayCallBack(SyncVpcVpnGatewayFlow __ortf, AsyncBackup __entry, AsyncBackup[] __olds, SyncVpcVpnGatewayInnerMsg msg, SyncVpcVpnGatewayInnerReply reply, FlowTrigger trg) {
        super(__entry, __olds);
        this.flow = __ortf;
        this.msg = msg;
        this.sreply = reply;
        this.trigger = trg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new SyncVpcVpnGatewayCallBackClosure(new Object[]{this, reply}));
    }

    static final void doRun(SyncVpcVpnGatewayCallBack callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            SyncVpcVpnGatewayReply rly = (SyncVpcVpnGatewayReply) reply.castReply();
            Map changeMap = callBack.flow.base.syncVpnGateway(rly.getProperties(),
                    callBack.msg.getDataCenterUuid(), callBack.msg.getSession());
            // syncVpnGateway returns a map whose "del" entry lists gateways to delete and whose
            // "inventories" entry is the list set on the reply.
            List delList = (List) changeMap.get("del");
            callBack.sreply.setInventories((List) changeMap.get("inventories"));
            // A null or empty del list skips the cascade: a map with no "del" key goes straight to
            // next(), while a map whose del list has two entries waits for the cascade to finish
            // before the flow continues.
            if (delList != null && delList.size() > 0) {
                // The issuer is the simple class name, "VpcVpnGatewayVO".
                String issuer = VpcVpnGatewayVO.class.getSimpleName();
                callBack.flow.base.casf.asyncCascadeFull("deletion.delete", issuer, delList,
                        new DeleteCascadeCompletion(callBack, callBack.trigger, new AsyncBackup[]{}, callBack.trigger));
            } else {
                callBack.trigger.next();
            }
        } else {
            callBack.trigger.fail(reply.getError());
        }
    }
}
