/*
 * Flow step that asks a remote service to sync VPN connections for one account and region. run()
 * only sends the message and returns. The step ends later, when SyncVpnConnectionCallback calls
 * next or fail on the trigger.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnConnectionMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerReply;

class SyncVpnConnectionFlow extends NoRollbackFlow {
    /**
     * Step name used to identify this flow step.
     */
    String __name__ = "sync-vpn-connection";
    final AliyunVpcVpnBase base;
    private final String accountUuid;
    private final String regionId;
    private final SyncVpnConnectionInnerMsg msg;
    private final SyncVpnConnectionInnerReply reply;

    public SyncVpnConnectionFlow(AliyunVpcVpnBase base, String accountUuid, String regionId, SyncVpnConnectionInnerMsg msg, SyncVpnConnectionInnerReply reply) {
        this.base = base;
        this.accountUuid = accountUuid;
        this.regionId = regionId;
        this.msg = msg;
        this.reply = reply;
    }

    public void run(FlowTrigger trigger, Map data) {
        SyncVpcVpnConnectionMsg svcmsg = new SyncVpcVpnConnectionMsg();
        svcmsg.setAccountUuid(accountUuid);
        svcmsg.setRegionId(regionId);
        // Routes the message to the "aliyun.sdk" service instance chosen by the data center UUID
        // of the inner message.
        base.bus.makeTargetServiceIdByResourceUuid(svcmsg, "aliyun.sdk", msg.getDataCenterUuid());
        // Passes the trigger both as the AsyncBackup and as the step to resume, together with the
        // inner message and reply that the callback needs.
        base.bus.send(svcmsg, new SyncVpnConnectionCallback(this, trigger, new AsyncBackup[]{}, msg, reply, trigger));
    }
}
