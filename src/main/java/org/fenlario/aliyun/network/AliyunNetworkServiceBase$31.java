/*
 * Workflow step with no rollback that asks the aliyun.sdk service for the access points of a data
 * center's region. Handling of the answer is left to AliyunNetworkServiceBase$31$1. The region is
 * derived from the data center UUID using outer.dbf, and the account comes from the API session.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteReply;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class AliyunNetworkServiceBase$31 extends NoRollbackFlow {
    final AliyunNetworkServiceBase outer;
    private final APIGetConnectionAccessPointFromRemoteMsg msg;
    private final APIGetConnectionAccessPointFromRemoteReply reply;
    
    AliyunNetworkServiceBase$31(final AliyunNetworkServiceBase outer, final APIGetConnectionAccessPointFromRemoteMsg msg, final APIGetConnectionAccessPointFromRemoteReply reply) {
        super();
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
    }
    
    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        final SyncConnectionAccessPointMsg apmsg = new SyncConnectionAccessPointMsg();
        apmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(outer.dbf, msg.getDataCenterUuid()));
        apmsg.setAccountUuid(msg.getSession().getAccountUuid());
        // The target service is chosen by the data center UUID and must be set on the message
        // before send.
        outer.bus.makeTargetServiceIdByResourceUuid(apmsg, "aliyun.sdk", msg.getDataCenterUuid());
        // The trigger is passed both as the async backup and as the trigger the callback advances
        // or fails. The flow continues only when that callback calls it.
        outer.bus.send(apmsg, new AliyunNetworkServiceBase$31$1(this, trigger, new AsyncBackup[0], msg, reply, trigger));
    }
}
