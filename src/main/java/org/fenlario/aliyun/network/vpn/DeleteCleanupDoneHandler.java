/*
 * Done handler for the deletion flow. It starts the deletion.cleanup cascade for the stored issuer
 * and context with a NopeCompletion, then publishes the stored local event on the bus. handle
 * first sets thread context and routes through AsyncBackupAspect before reaching the body. Only
 * base, the issuer, the context and the event are needed; the flow data map passed to handle is
 * not read.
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
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionLocalEvent;

class DeleteCleanupDoneHandler extends FlowDoneHandler {

    private final String issuer;
    private final List ctx;
    final AliyunVpcVpnBase base;
    private final APIDeleteVpcVpnConnectionLocalEvent evt;

    DeleteCleanupDoneHandler(AliyunVpcVpnBase base, AsyncBackup thiz, AsyncBackup[] backups, String issuer, List ctx, APIDeleteVpcVpnConnectionLocalEvent evt) {
        super(thiz, backups);
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
        // Runs the thread-context aspect's after advice on the new handler; handle later calls
        // SetThreadContextAspect before its around advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven dispatch: the aspect wraps the actual body in handle_aroundBody0.
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // Index 0 is the handler and index 1 the data map, matching what the closure reads back.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new DeleteCleanupDoneHandler$AjcClosure1(args));
    }

    static final void handle_aroundBody0(DeleteCleanupDoneHandler handler, Map data) {
        // The cleanup is only started: NopeCompletion receives its outcome, and the event below is
        // published right after the call without waiting on it.
        handler.base.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[0]));
        handler.base.bus.publish(handler.evt);
    }
}
