/*
 * Flow step whose __name__ is "sync-vpn-gateway". It sends a SyncVpcVpnGatewayMsg for one account
 * and region to the "aliyun.sdk" service chosen by the inner message's data center UUID.
 * SyncVpcVpnGatewayCallBack then decides the outcome. It defines only run, with no rollback.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnGatewayMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerReply;

class SyncVpcVpnGatewayFlow extends NoRollbackFlow {

    String __name__ = "sync-vpn-gateway";
    final AliyunVpcVpnBase base;
    private final String accountUuid;
    private final String regionId;
    private final SyncVpcVpnGatewayInnerMsg msg;
    private final SyncVpcVpnGatewayInnerReply sreply;

    SyncVpcVpnGatewayFlow(AliyunVpcVpnBase vpnBase, String accountUuid, String regionId, SyncVpcVpnGatewayInnerMsg innerMsg, SyncVpcVpnGatewayInnerReply reply) {
        this.base = vpnBase;
        this.accountUuid = accountUuid;
        this.regionId = regionId;
        this.msg = innerMsg;
        this.sreply = reply;
    }

    @Override
    public void run(FlowTrigger chain, Map data) {
        SyncVpcVpnGatewayMsg svmsg = new SyncVpcVpnGatewayMsg();
        svmsg.setAccountUuid(accountUuid);
        svmsg.setRegionId(regionId);

        // The target is picked from the inner message's data center UUID, not from the account or
        // region set above.
        base.bus.makeTargetServiceIdByResourceUuid(svmsg, "aliyun.sdk", msg.getDataCenterUuid());
        // The inner message and reply go to the callback, which reads the data center UUID and
        // session and fills the inventories; chain serves as both __entry and trigger.
        base.bus.send(svmsg, new SyncVpcVpnGatewayCallBack(this, chain, new AsyncBackup[]{}, msg, sreply, chain));
    }
}
