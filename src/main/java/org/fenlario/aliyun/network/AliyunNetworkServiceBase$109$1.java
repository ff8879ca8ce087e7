/*
 * Bus callback for the inner create-route-entry message that the flow step sends; it moves the
 * flow on or fails it according to the reply. On success, the created entry's inventory is copied
 * onto the API event and the trigger advances. On failure, the trigger fails with the reply's
 * error. run runs thread-context before-advice, then reaches the body through async-backup around
 * advice via a closure.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$109$1 extends CloudBusCallBack {
    /**
     * Each reply handled by the body ends in exactly one trigger call, either next or fail.
     */
    private final FlowTrigger trigger;
    private final APICreateAliyunVpcVirtualRouterEntryRemoteEvent evt;
    final AliyunNetworkServiceBase$109 this$1;

    AliyunNetworkServiceBase$109$1(AliyunNetworkServiceBase$109 this$1, AsyncBackup $parent, AsyncBackup[] $children, APICreateAliyunVpcVirtualRouterEntryRemoteEvent aPICreateAliyunVpcVirtualRouterEntryRemoteEvent, FlowTrigger flowTrigger) {
        super($parent, $children);
        this.this$1 = this$1;
        this.evt = aPICreateAliyunVpcVirtualRouterEntryRemoteEvent;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Slot 1 holds the reply, where the closure reads it from its state.
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$109$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$109$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // Set before next so that the event already carries the inventory when the flow moves
            // on; the cast expects a CreateAliyunVpcRouteEntryInnerReply.
            self.evt.setInventory(((CreateAliyunVpcRouteEntryInnerReply) reply.castReply()).getInventory());
            self.trigger.next();
            return;
        }
        self.trigger.fail(reply.getError());
    }
}
