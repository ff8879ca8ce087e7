/*
 * Flow-done handler for VPN gateway deletion. It starts the "deletion.cleanup" cascade for the
 * stored issuer and ctx with a NopeCompletion, so the cascade's outcome is not reported back. It
 * then publishes the stored APIDeleteVpcVpnGatewayLocalEvent on the parent's bus. handle first
 * runs a SetThreadContextAspect before-advice and then reaches that body through
 * AsyncBackupAspect's around-advice and AjcClosure1.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnGatewayLocalEvent;

class AliyunVpcVpnBase$59 extends FlowDoneHandler {
    final AliyunVpcVpnBase parent;
    private final String issuer;
    private final List ctx;
    private final APIDeleteVpcVpnGatewayLocalEvent evt;

    AliyunVpcVpnBase$59(AliyunVpcVpnBase base, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteVpcVpnGatewayLocalEvent event) {
        super(backup, backups);
        this.issuer = issuer;
        this.ctx = ctx;
        evt = event;
        parent = base;
        // Runs HasThreadContextAspect's after-advice after all fields are assigned, so the aspect
        // sees a complete handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        Map map = data;
        SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
        threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        // The data map must sit at index 1, because AjcClosure1 reads it from state[1].
        Object[] state = new Object[]{this, map};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunVpcVpnBase$59$AjcClosure1(state));
    }

    // Original body of handle(), run by the woven aspects
    static final void handle_aroundBody0(AliyunVpcVpnBase$59 handler, Map data) {
        handler.parent.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[0]));
        // The publish follows as soon as the cleanup call returns, not from a completion callback,
        // so it does not wait on that call's result.
        handler.parent.bus.publish(handler.evt);
    }
}
