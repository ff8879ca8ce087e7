/*
 * Error handler for the VPN-connection deletion flow: when a step fails, it copies the flow's
 * error code onto the captured reply event and publishes that event. handle first runs
 * SetThreadContextAspect's before-advice, then AsyncBackupAspect's around-advice, whose closure
 * calls handle_aroundBody0 with the error code and data map. The constructor applies
 * HasThreadContextAspect's after-advice to the new instance.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionRemoteEvent;

class AliyunVpcVpnBase$56 extends FlowErrorHandler {
    final /* synthetic */ AliyunVpcVpnBase this$0;
    private final /* synthetic */ APIDeleteVpcVpnConnectionRemoteEvent val$evt;

    AliyunVpcVpnBase$56(AliyunVpcVpnBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteVpcVpnConnectionRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = base;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunVpcVpnBase$56$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(AliyunVpcVpnBase$56 handler, ErrorCode errCode, Map data) {
        // The error must be set before publish, because the same event object is sent; unlike the
        // done handler, no cleanup cascade starts here.
        handler.val$evt.setError(errCode);
        handler.this$0.bus.publish(handler.val$evt);
    }
}
