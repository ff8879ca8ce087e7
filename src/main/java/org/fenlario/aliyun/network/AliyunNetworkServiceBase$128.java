/*
 * Finishes attaching a hybrid EIP to an ECS instance once the bus reply arrives. The constructor
 * captures the service, the EIP record, the instance record and the API event to publish. run
 * routes the reply through the async-backup around advice into run_aroundBody0. On success the EIP
 * record is marked in use by that instance, saved and returned on the event; on failure only the
 * error is copied. The event is published once in each branch, so the caller gets an answer either
 * way.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.hybrid.network.eip.APIAttachHybridEipToEcsEvent;
import org.fenlario.header.hybrid.network.eip.EipAttachType;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipStatus;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$128 extends CloudBusCallBack {
    private final HybridEipAddressVO val$heipvo;
    private final EcsInstanceVO val$evo;
    private final APIAttachHybridEipToEcsEvent val$event;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$128(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
            HybridEipAddressVO hybridEipAddressVO, EcsInstanceVO ecsInstanceVO, APIAttachHybridEipToEcsEvent aPIAttachHybridEipToEcsEvent) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = aliyunNetworkServiceBase;
        this.val$heipvo = hybridEipAddressVO;
        this.val$evo = ecsInstanceVO;
        this.val$event = aPIAttachHybridEipToEcsEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // restore the thread context, then run the body inside the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$128$AjcClosure1(args));
    }

    /**
     * Receives the reply that run placed at slot 1 of the closure's array.
     */
    static final void run_aroundBody0(AliyunNetworkServiceBase$128 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // These setters only change the in-memory record; the stored row changes at
            // updateAndRefresh below.
            callback.val$heipvo.setAllocateResourceType(EipAttachType.EcsInstance.toString());
            callback.val$heipvo.setAllocateResourceUuid(callback.val$evo.getUuid());
            callback.val$heipvo.setStatus(HybridEipStatus.InUse);
            callback.this$0.dbf.updateAndRefresh(callback.val$heipvo);
            // The inventory is built after the refresh, so the event carries the values as saved.
            HybridEipAddressInventory eipAddressInventory = HybridEipAddressInventory.valueOf(callback.val$heipvo);
            callback.val$event.setInventory(eipAddressInventory);
            callback.this$0.bus.publish(callback.val$event);
            return;
        }
        // On failure the EIP record is left untouched, keeping its previous status and allocation.
        callback.val$event.setError(reply.getError());
        callback.this$0.bus.publish(callback.val$event);
    }
}
