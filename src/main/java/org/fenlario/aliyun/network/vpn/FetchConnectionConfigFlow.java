/*
 * Flow step that sends a request to download a VPN connection's configuration to the "aliyun.sdk"
 * service chosen by the connection's UUID. FetchConnectionConfigCallBack then finishes the step.
 * As a NoRollbackFlow it defines only run.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteReply;

class FetchConnectionConfigFlow extends NoRollbackFlow{
    final AliyunVpcVpnBase base;
    private final String regionId;
    private final APIGetVpcVpnConfigurationFromRemoteMsg msg;
    private final APIGetVpcVpnConfigurationFromRemoteReply reply;

    FetchConnectionConfigFlow(AliyunVpcVpnBase base, String regionId, APIGetVpcVpnConfigurationFromRemoteMsg msg, APIGetVpcVpnConfigurationFromRemoteReply reply) {
        super();
        this.base = base;
        this.regionId = regionId;
        this.msg = msg;
        this.reply = reply;
    }

    @Override
    public void run(FlowTrigger chain, Map data) {
        // The request names the connection ID from base.connectionVO, the region given at
        // construction and the account of the API caller's session.
        DownloadConnectionConfigMsg dcmsg = new DownloadConnectionConfigMsg();
        dcmsg.setConnectionId(base.connectionVO.getConnectionId());
        dcmsg.setRegionId(regionId);
        dcmsg.setAccountUuid(msg.getSession().getAccountUuid());
        base.bus.makeTargetServiceIdByResourceUuid(dcmsg, "aliyun.sdk", base.connectionVO.getUuid());
        // chain is passed both as the callback's __entry and as its trigger, with no older
        // backups; this step ends only when that callback calls next or fail.
        base.bus.send(dcmsg, new FetchConnectionConfigCallBack(this, chain, new AsyncBackup[]{}, reply, chain));
    }
}
