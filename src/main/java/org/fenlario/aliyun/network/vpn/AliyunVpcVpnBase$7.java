/*
 * First flow step of a gateway sync. It builds a sync request for one account and region, routes
 * it to the "aliyun.sdk" service instance picked by the inner message's data-center uuid, and
 * sends it with a callback. That callback later continues or fails the same trigger, so run
 * returns before the step completes.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerReply;

class AliyunVpcVpnBase$7 extends NoRollbackFlow {
    String __name__ = "sync-user-vpn-gateway";
    private final String accountUuid;
    private final String regionId;
    private final SyncVpcUserVpnGatewayInnerMsg msg;
    private final SyncVpcUserVpnGatewayInnerReply sreply;
    final AliyunVpcVpnBase base;

    AliyunVpcVpnBase$7(AliyunVpcVpnBase aliyunVpcVpnBase, String string, String string2, SyncVpcUserVpnGatewayInnerMsg syncVpcUserVpnGatewayInnerMsg, SyncVpcUserVpnGatewayInnerReply syncVpcUserVpnGatewayInnerReply) {
        this.base = aliyunVpcVpnBase;
        this.accountUuid = string;
        this.regionId = string2;
        this.msg = syncVpcUserVpnGatewayInnerMsg;
        this.sreply = syncVpcUserVpnGatewayInnerReply;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SyncVpcUserVpnGatewayMsg sumsg = new SyncVpcUserVpnGatewayMsg();
        sumsg.setAccountUuid(this.accountUuid);
        sumsg.setRegionId(this.regionId);
        // The target service id must be set before send, because it decides which service instance
        // receives the request. The data map passed to run is not read.
        this.base.bus.makeTargetServiceIdByResourceUuid(sumsg, "aliyun.sdk", this.msg.getDataCenterUuid());
        this.base.bus.send(sumsg, new AliyunVpcVpnBase$7$1(this, trigger, new AsyncBackup[0], this.msg, this.sreply, trigger));
    }
}
