/*
 * Done handler for the VPN connection flow.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteEvent;

class VpcVpnConnectionDoneHandler extends FlowDoneHandler {
    final AliyunVpcVpnBase base;
    private final APICreateVpcVpnConnectionRemoteEvent evt;

    VpcVpnConnectionDoneHandler(AliyunVpcVpnBase base, AsyncBackup backup, AsyncBackup[] backups, APICreateVpcVpnConnectionRemoteEvent evt) {
        super(backup, backups);
        this.base = base;
        this.evt = evt;
    }

    @Override
    public void handle(Map data) {
        // The event is published unchanged, so it carries whatever inventory the flow's steps set
        // on it.
        base.bus.publish(evt);
    }
}
