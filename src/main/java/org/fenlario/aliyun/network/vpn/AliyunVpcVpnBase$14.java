/*
 * Completes a sync-VPN-connection-from-remote request once the inner sync message is answered. run
 * sets the thread context, then wraps the body in a closure over {this, reply} for
 * AsyncBackupAspect's around advice. run_aroundBody0 then fills the captured event and publishes
 * it on the owning base's bus.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnConnectionFromRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerReply;
import org.fenlario.header.message.MessageReply;

class AliyunVpcVpnBase$14 extends CloudBusCallBack {
    final AliyunVpcVpnBase this$0;
    private final APISyncVpcVpnConnectionFromRemoteEvent val$evt;

    AliyunVpcVpnBase$14(AliyunVpcVpnBase this$0, AsyncBackup backup, AsyncBackup[] backups, APISyncVpcVpnConnectionFromRemoteEvent val$evt) {
        super(backup, backups);
        this.this$0 = this$0;
        this.val$evt = val$evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup around advice
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunVpcVpnBase$14$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunVpcVpnBase$14 ajc$this, MessageReply reply) {
        // On success the reply is cast to SyncVpnConnectionInnerReply and its inventories are
        // copied to the event; otherwise the event carries the reply's error instead.
        if (reply.isSuccess()) {
            SyncVpnConnectionInnerReply r = reply.castReply();
            ajc$this.val$evt.setInventories(r.getInventories());
        } else {
            ajc$this.val$evt.setError(reply.getError());
        }

        // Reached on both branches, so each call to run publishes the event once, whether it holds
        // inventories or an error.
        ajc$this.this$0.bus.publish(ajc$this.val$evt);
    }
}
