/*
 * Applies the cloud-side result of an update-VPN-connection message to local records and moves the
 * update workflow on. run sets the thread context and hands the body to AsyncBackupAspect's around
 * advice through a closure. run_aroundBody0 rewrites the connection, IKE and IPsec config VOs held
 * on the outer AliyunVpcVpnBase, fills the captured event and calls next or fail on the captured
 * trigger. The event is filled here but not published.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionInventory;
import org.fenlario.header.message.MessageReply;

class AliyunVpcVpnBase$16$1 extends CloudBusCallBack {
    final AliyunVpcVpnBase$16 this$1;
    private final APIUpdateVpcVpnConnectionRemoteEvent val$evt;
    private final FlowTrigger val$trigger;

    AliyunVpcVpnBase$16$1(AliyunVpcVpnBase$16 this$1, AsyncBackup backup, AsyncBackup[] backups, APIUpdateVpcVpnConnectionRemoteEvent val$evt, FlowTrigger val$trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.val$evt = val$evt;
        this.val$trigger = val$trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup around advice
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunVpcVpnBase$16$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunVpcVpnBase$16$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            UpdateVpnConnectionReply r = reply.castReply();
            // base is the flow's outer instance, so these are the same VO fields that
            // AliyunVpcVpnBase$16 may have just set to the chosen IKE and IPsec configs.
            AliyunVpcVpnBase base = ajc$this.this$1.this$0;
            // Reloading first makes updateSelfConnectionVO and the writes below act on the current
            // database rows rather than on copies loaded earlier.
            base.connectionVO = base.dbf.reload(base.connectionVO);
            base.ikeConfigVO = base.dbf.reload(base.ikeConfigVO);
            base.ipSecConfigVO = base.dbf.reload(base.ipSecConfigVO);

            base.updateSelfConnectionVO(r.getProperty());

            base.dbf.updateAndRefresh(base.connectionVO);
            base.dbf.updateAndRefresh(base.ikeConfigVO);
            base.dbf.updateAndRefresh(base.ipSecConfigVO);

            // The inventory is built after updateAndRefresh, so it reflects the stored values.
            ajc$this.val$evt.setInventory(VpcVpnConnectionInventory.valueOf(base.connectionVO));
            ajc$this.val$trigger.next();
        } else {
            // On failure nothing is written, and the workflow receives the reply's error.
            ajc$this.val$trigger.fail(reply.getError());
        }
    }
}
