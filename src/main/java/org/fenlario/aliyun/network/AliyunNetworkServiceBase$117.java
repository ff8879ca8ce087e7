/*
 * Answers an API security group sync. It copies the SyncEcsSecurityGroupInnerReply inventories
 * into the captured event on success, or copies the reply's error on failure, and then publishes
 * the event on the bus. run does nothing but run the SetThreadContextAspect before advice and hand
 * the reply to the AsyncBackup around advice, whose closure calls run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupFromRemoteEvent;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$117 extends CloudBusCallBack {
    final AliyunNetworkServiceBase this$0;
    /**
     * This is the event that carries the sync result back to the API caller once it is published.
     */
    private final APISyncEcsSecurityGroupFromRemoteEvent val$evt;

    AliyunNetworkServiceBase$117(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup backup, AsyncBackup[] backups, APISyncEcsSecurityGroupFromRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = aliyunNetworkServiceBase;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the actual body runs in run_aroundBody0 through the AsyncBackup around advice
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 gets the callback and slot 1 gets the reply. The closure reads the reply back
        // from slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$117$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$117 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // A success reply of another type throws ClassCastException at this cast, and then
            // nothing is published.
            callback.val$evt.setInventories(((SyncEcsSecurityGroupInnerReply) reply.castReply()).getInventories());
        } else {
            callback.val$evt.setError(reply.getError());
        }
        callback.this$0.bus.publish(callback.val$evt);
    }
}
