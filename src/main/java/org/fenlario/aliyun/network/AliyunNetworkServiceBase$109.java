/*
 * Flow step without rollback that asks the network service to create a VPC route entry for an API
 * request. run copies the request's session and route fields into an inner message, addresses it
 * to the service target derived from the virtual router uuid, and sends it. The callback then
 * advances or fails the trigger. Because the step has no rollback, a later failure in the flow
 * does not undo the entry here.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteEvent;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$109 extends NoRollbackFlow {
    private final APICreateAliyunVpcVirtualRouterEntryRemoteEvent evt;
    private final APICreateAliyunVpcVirtualRouterEntryRemoteMsg msg;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$109(AliyunNetworkServiceBase this$0, APICreateAliyunVpcVirtualRouterEntryRemoteMsg aPICreateAliyunVpcVirtualRouterEntryRemoteMsg, APICreateAliyunVpcVirtualRouterEntryRemoteEvent aPICreateAliyunVpcVirtualRouterEntryRemoteEvent) {
        this.this$0 = this$0;
        this.msg = aPICreateAliyunVpcVirtualRouterEntryRemoteMsg;
        this.evt = aPICreateAliyunVpcVirtualRouterEntryRemoteEvent;
    }

    public void run(FlowTrigger trigger, Map data) {
        CreateAliyunVpcRouteEntryInnerMsg cremsg = new CreateAliyunVpcRouteEntryInnerMsg();
        cremsg.setSession(this.msg.getSession());
        cremsg.setDstCidrBlock(this.msg.getDstCidrBlock());
        cremsg.setNextHopType(this.msg.getNextHopType());
        // The request's next-hop uuid is sent as the inner message's next-hop id.
        cremsg.setNextHopId(this.msg.getNextHopUuid());
        cremsg.setvRouterType(this.msg.getvRouterType());
        cremsg.setvRouterUuid(this.msg.getvRouterUuid());
        // The target service id is derived from the virtual router uuid under the aliyun.network
        // service name.
        this.this$0.bus.makeTargetServiceIdByResourceUuid(cremsg, "aliyun.network", this.msg.getvRouterUuid());
        // The trigger is passed twice: once as the callback's AsyncBackup parent, and once as the
        // trigger that the callback advances or fails.
        this.this$0.bus.send(cremsg, new AliyunNetworkServiceBase$109$1(this, trigger, new AsyncBackup[0], this.evt, trigger));
    }
}
