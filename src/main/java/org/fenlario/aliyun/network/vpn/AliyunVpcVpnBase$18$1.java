/*
 * Handles the reply to a VPN connection update. On success it re-reads the connection, IKE config
 * and IPsec config held by vpnBase, passes the reply's property to applyProperty, writes all three
 * back, puts the connection inventory into the handler's event and moves the flow on. On failure
 * it fails the flow with the reply's error.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;
import org.fenlario.header.message.MessageReply;

class AliyunVpcVpnBase$18$1 extends CloudBusCallBack {
    /**
     * Flow step to resume: each reply leads to exactly one call on it, next() on success or fail()
     * on error.
     */
    final FlowTrigger trigger;
    final AliyunVpcVpnBase$18 handler;

    AliyunVpcVpnBase$18$1(AliyunVpcVpnBase$18 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            UpdateVpnConnectionReply r = (UpdateVpnConnectionReply) reply.castReply();
            // The three records are reloaded before applyProperty, so the property is applied to
            // fresh copies rather than to the ones cached in vpnBase.
            AliyunVpcVpnBase.setConnection(this.handler.vpnBase, (VpcVpnConnectionVO) AliyunVpcVpnBase.getDbf(this.handler.vpnBase).reload(AliyunVpcVpnBase.getConnection(this.handler.vpnBase)));
            AliyunVpcVpnBase.setIkeConfig(this.handler.vpnBase, (VpcVpnIkeConfigVO) AliyunVpcVpnBase.getDbf(this.handler.vpnBase).reload(AliyunVpcVpnBase.getIkeConfig(this.handler.vpnBase)));
            AliyunVpcVpnBase.setIpSecConfig(this.handler.vpnBase, (VpcVpnIpSecConfigVO) AliyunVpcVpnBase.getDbf(this.handler.vpnBase).reload(AliyunVpcVpnBase.getIpSecConfig(this.handler.vpnBase)));
            AliyunVpcVpnBase.applyProperty(this.handler.vpnBase, r.getProperty());
            // The records are written back only after applyProperty has run, and the inventory
            // below is built from this same connection object.
            AliyunVpcVpnBase.getDbf(this.handler.vpnBase).updateAndRefresh(AliyunVpcVpnBase.getConnection(this.handler.vpnBase));
            AliyunVpcVpnBase.getDbf(this.handler.vpnBase).updateAndRefresh(AliyunVpcVpnBase.getIkeConfig(this.handler.vpnBase));
            AliyunVpcVpnBase.getDbf(this.handler.vpnBase).updateAndRefresh(AliyunVpcVpnBase.getIpSecConfig(this.handler.vpnBase));
            this.handler.evt.setInventory(VpcVpnConnectionInventory.valueOf(AliyunVpcVpnBase.getConnection(this.handler.vpnBase)));
            this.trigger.next();
            return;
        }
        this.trigger.fail(reply.getError());
    }
}
