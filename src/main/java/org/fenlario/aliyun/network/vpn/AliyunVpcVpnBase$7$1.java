/*
 * Handles the reply to the gateway sync request sent by the sync-user-vpn-gateway flow step. On
 * success it hands the reported properties, the data-center uuid and the session to the base's
 * syncUserVpnGateway, then stores the returned inventories on the shared inner reply. After that
 * it either cascades deletion of the entries listed under "del" or advances the trigger at once.
 * On failure it fails the trigger with the reply's error. run passes through the thread-context
 * and async-backup advice before reaching that body.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerReply;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.message.MessageReply;

class AliyunVpcVpnBase$7$1 extends CloudBusCallBack {
    private final SyncVpcUserVpnGatewayInnerMsg msg;
    private final SyncVpcUserVpnGatewayInnerReply sreply;
    private final FlowTrigger trigger;
    final AliyunVpcVpnBase$7 outer;

    AliyunVpcVpnBase$7$1(AliyunVpcVpnBase$7 aliyunVpcVpnBase$7, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SyncVpcUserVpnGatewayInnerMsg syncVpcUserVpnGatewayInnerMsg, SyncVpcUserVpnGatewayInnerReply syncVpcUserVpnGatewayInnerReply, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.outer = aliyunVpcVpnBase$7;
        this.msg = syncVpcUserVpnGatewayInnerMsg;
        this.sreply = syncVpcUserVpnGatewayInnerReply;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunVpcVpnBase$7$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(AliyunVpcVpnBase$7$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            SyncVpcUserVpnGatewayReply rly = (SyncVpcUserVpnGatewayReply)reply.castReply();
            // The returned map is read only through the keys "del" and "inventories". A missing
            // key yields null, and a null inventories value is stored on the reply as it is.
            Map map = callback.outer.base.syncUserVpnGateway(rly.getProperties(), callback.msg.getDataCenterUuid(), callback.msg.getSession());
            List delList = (List)map.get("del");
            callback.sreply.setInventories((List)map.get("inventories"));
            // A null or empty deletion list skips the cascade. With size 0 the flow goes straight
            // to next; with size 2 one cascade covers both entries, and the trigger advances only
            // when its completion reports back.
            if (delList != null && delList.size() > 0) {
                String issuer = VpcUserVpnGatewayVO.class.getSimpleName();
                // The issuer is the simple class name of VpcUserVpnGatewayVO. The trigger also
                // serves as the completion's async backup, and no extra backups are given.
                callback.outer.base.casf.asyncCascadeFull("deletion.delete", issuer, delList, new AliyunVpcVpnBase$7$1$1(callback, callback.trigger, new AsyncBackup[0], callback.trigger));
            } else {
                callback.trigger.next();
            }
        } else {
            // On a failed reply the inventories on the shared reply are left untouched.
            callback.trigger.fail(reply.getError());
        }
    }
}
