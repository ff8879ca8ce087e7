/*
 * Error handler for the VPN connection update flow. When the flow fails, it records the error code
 * on the shared update event and publishes that event on the bus, passing through the
 * thread-context and async-backup aspects.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteEvent;

class AliyunVpcVpnBase$18 extends FlowErrorHandler {
    final AliyunVpcVpnBase vpnBase;
    /**
     * This event is shared with the success callback, which fills in its inventory; on failure
     * this handler only sets the error.
     */
    final APIUpdateVpcVpnConnectionRemoteEvent evt;

    AliyunVpcVpnBase$18(AliyunVpcVpnBase vpnBase, AsyncBackup backup, AsyncBackup[] backups, APIUpdateVpcVpnConnectionRemoteEvent evt) {
        super(backup, backups);
        this.vpnBase = vpnBase;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, Map data) {
        // run the body through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array order this, error, data is what AjcClosure1.run reads back by index, so the
        // two must stay in step.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunVpcVpnBase$18$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handleBody(AliyunVpcVpnBase$18 handler, ErrorCode errCode, Map data) {
        handler.evt.setError(errCode);
        handler.vpnBase.bus.publish(handler.evt);
    }
}
