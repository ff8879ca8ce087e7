/*
 * Callback for a bus reply that copies either the synced inventories or the error from the reply
 * into the sync event, then publishes that event. run() applies a SetThreadContextAspect
 * before-advice, then passes run_aroundBody0 to AsyncBackupAspect's around advice as a closure,
 * with the reply at index 1.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.hybrid.network.eip.APISyncHybridEipFromRemoteEvent;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$26 extends CloudBusCallBack {
    final AliyunNetworkServiceBase this$0;
    /**
     * Event filled from the reply and published exactly once per call to run_aroundBody0.
     */
    private final APISyncHybridEipFromRemoteEvent val$evt;

    AliyunNetworkServiceBase$26(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APISyncHybridEipFromRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = base;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$26 ajc$this, MessageReply reply) {
        // Both branches publish the event once; they differ only in what is set on it first.
        if (reply.isSuccess()) {
            // A successful reply is cast to SyncEipFromRemoteInnerReply. A reply of any other type
            // throws ClassCastException here, before anything is published.
            ajc$this.val$evt.setInventories(((SyncEipFromRemoteInnerReply) reply.castReply()).getInventories());
            ajc$this.this$0.bus.publish(ajc$this.val$evt);
            return;
        }
        // On failure no inventories are set, so the event carries only the reply's error.
        ajc$this.val$evt.setError(reply.getError());
        ajc$this.this$0.bus.publish(ajc$this.val$evt);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The before-advice runs first, then the around advice, which runs the body through
        // AjcClosure1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$26$AjcClosure1(new Object[]{this, reply}));
    }
}
