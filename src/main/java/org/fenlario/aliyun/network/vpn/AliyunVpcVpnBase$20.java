/*
 * Done handler for the VPN user gateway creation flow. When the flow completes, it publishes the
 * creation event, passing through the thread-context and async-backup aspects.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteEvent;

class AliyunVpcVpnBase$20 extends FlowDoneHandler {
    final AliyunVpcVpnBase vpnBase;
    /**
     * Published unchanged, so any inventory must already have been set on it by earlier steps.
     */
    private final APICreateVpcUserVpnGatewayRemoteEvent evt;

    AliyunVpcVpnBase$20(AliyunVpcVpnBase vpnBase, AsyncBackup backup, AsyncBackup[] backups, APICreateVpcUserVpnGatewayRemoteEvent evt) {
        super(backup, backups);
        this.vpnBase = vpnBase;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // run the body through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunVpcVpnBase$20$AjcClosure1(new Object[]{this, data}));
    }

    static final void handleBody(AliyunVpcVpnBase$20 handler, Map data) {
        // The event is broadcast with publish rather than sent with reply to a single message,
        // unlike in the sync done handler.
        handler.vpnBase.bus.publish(handler.evt);
    }
}
