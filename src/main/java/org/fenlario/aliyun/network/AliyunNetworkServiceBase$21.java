/*
 * Bus callback that completes an access-point sync by filling in and publishing the
 * APISyncConnectionAccessPointFromRemoteEvent. The event gets either the synced inventories or the
 * error. run sets the thread context, then runs run_aroundBody0 inside the AsyncBackupAspect
 * around-advice through AliyunNetworkServiceBase$21$AjcClosure1.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APISyncConnectionAccessPointFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$21 extends CloudBusCallBack {
    final AliyunNetworkServiceBase base;
    AliyunNetworkServiceBase$21(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APISyncConnectionAccessPointFromRemoteEvent evt) {
        super(backup, backups);
        this.base = base;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final APISyncConnectionAccessPointFromRemoteEvent evt;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$21$AjcClosure1(new Object[]{this, reply}));
    }
    static final void run_aroundBody0(AliyunNetworkServiceBase$21 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // A successful reply is expected to be a SyncAccessPointInnerReply, and its
            // inventories are copied onto the event as given.
            SyncAccessPointInnerReply rly = (SyncAccessPointInnerReply)reply.castReply();
            ajc$this.evt.setInventories(rly.getInventories());
        } else {
            ajc$this.evt.setError(reply.getError());
        }

        // Publishing sits outside the branch, so the event goes out once whether the sync
        // succeeded or failed.
        ajc$this.base.bus.publish(ajc$this.evt);
    }
}
