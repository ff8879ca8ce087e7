/*
 * Finishing step of the deletion flow chain: it starts the "deletion.cleanup" cascade for the same
 * issuer and context, then publishes the API event on the bus. handle() runs the
 * set-thread-context before-advice and the async-backup around-advice. That advice's closure then
 * calls handleBody with the handler and data map from its state array. The cleanup cascade gets a
 * NopeCompletion, and publish is called right after asyncCascadeFull returns rather than from that
 * completion.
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
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayLocalEvent;

class DeleteVpcVpnDoneHandler extends FlowDoneHandler {
    final AliyunVpcVpnBase base;
    private final String issuer;
    private final List ctx;
    private final APIDeleteVpcUserVpnGatewayLocalEvent evt;

    DeleteVpcVpnDoneHandler(AliyunVpcVpnBase base, AsyncBackup asyncBackup, AsyncBackup[] chainTaskHooks, String issuer, List ctx, APIDeleteVpcUserVpnGatewayLocalEvent evt) {
        super(asyncBackup, chainTaskHooks);
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
        // Runs the thread-context after-advice once construction ends; the before-advice in
        // handle() acts on this same handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this handler and slot 1 is the data map, read back as state[1] by
        // DeleteVpcVpnDoneHandlerClosure.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new DeleteVpcVpnDoneHandlerClosure(os));
    }

    static final void handleBody(DeleteVpcVpnDoneHandler deleteVpcVpnDoneHandler, Map data) {
        deleteVpcVpnDoneHandler.base.casf.asyncCascadeFull("deletion.cleanup",deleteVpcVpnDoneHandler.issuer,deleteVpcVpnDoneHandler.ctx,new NopeCompletion());
        // The event is published without an error set, unlike the path in
        // DeleteVpcVpnErrorHandler.
        deleteVpcVpnDoneHandler.base.bus.publish(deleteVpcVpnDoneHandler.evt);
    }
}
