/*
 * Flow step whose __name__ is "sync-vpc-virtual-router"; it asks the "aliyun.sdk" service to sync
 * the virtual routers of one ECS VPC. run builds a SyncAliyunVirtualRouterMsg from the captured
 * region, the ECS VPC id and the session's account. It then routes the message by the VPC uuid and
 * sends it with a callback that later advances or fails the trigger.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$1 extends NoRollbackFlow {
    String __name__ = "sync-vpc-virtual-router";
    final AliyunNetworkServiceBase base;
    private final String val$accountUuid;
    private final EcsVpcVO val$evo;
    private final SyncAliyunVirtualRouterInnerMsg val$msg;
    private final String val$regionId;
    private final SyncAliyunVirtualRouterInnerReply val$sreply;

    AliyunNetworkServiceBase$1(AliyunNetworkServiceBase aliyunNetworkServiceBase, String regionId, EcsVpcVO ecsVpcVO, SyncAliyunVirtualRouterInnerMsg syncAliyunVirtualRouterInnerMsg, String accountUuid, SyncAliyunVirtualRouterInnerReply syncAliyunVirtualRouterInnerReply) {
        this.base = aliyunNetworkServiceBase;
        this.val$regionId = regionId;
        this.val$evo = ecsVpcVO;
        this.val$msg = syncAliyunVirtualRouterInnerMsg;
        this.val$accountUuid = accountUuid;
        this.val$sreply = syncAliyunVirtualRouterInnerReply;
    }

    public void run(FlowTrigger trigger, Map data) {
        SyncAliyunVirtualRouterMsg svmsg = new SyncAliyunVirtualRouterMsg();
        svmsg.setRegionId(this.val$regionId);
        svmsg.setVpcId(this.val$evo.getEcsVpcId());
        // The SDK message takes its account from the request session; the separately captured
        // accountUuid goes to the callback for the reconcile step.
        svmsg.setAccountUuid(this.val$msg.getSession().getAccountUuid());
        // Sets svmsg's target service from "aliyun.sdk" and the VPC uuid; it has to run before
        // send so the message is routed.
        this.base.bus.makeTargetServiceIdByResourceUuid(svmsg, "aliyun.sdk", this.val$msg.getVpcUuid());
        this.base.bus.send(svmsg, new AliyunNetworkServiceBase$1$1(this, trigger, new AsyncBackup[0], this.val$msg, this.val$accountUuid, this.val$sreply, trigger));
    }
}
