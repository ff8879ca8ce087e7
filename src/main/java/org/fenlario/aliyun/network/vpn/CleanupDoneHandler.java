/*
 * Done handler that, when the flow finishes, starts the "deletion.cleanup" cascade with a no-op
 * completion and then publishes the stored event on the bus. handle runs the thread-context before
 * advice, and then the AsyncBackupAspect around advice with a CleanupHandleClosure that holds this
 * handler and the data map. That closure calls handleInner, which does the actual work. The
 * constructor runs the HasThreadContextAspect after advice on the new handler.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIkeConfigLocalEvent;

class CleanupDoneHandler extends FlowDoneHandler {
    final AliyunVpcVpnBase base;
    private final String issuer;
    private final List ctx;
    /**
     * Event published after the cleanup cascade is started; PublishErrorHandler publishes the same
     * event type with an error set.
     */
    private final APIDeleteVpcIkeConfigLocalEvent evt;

    CleanupDoneHandler(AliyunVpcVpnBase base,AsyncBackup backup,AsyncBackup[] backups,String iss,List context,APIDeleteVpcIkeConfigLocalEvent event) {
        super(backup, backups);
        this.base = base;
        issuer = iss;
        ctx = context;
        evt = event;
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) { org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this); org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,new org.fenlario.aliyun.network.vpn.CleanupHandleClosure(new Object[]{this,data})); }

    // Cleanup runs fire-and-forget; the event is published without waiting for it.
    static final void handleInner(CleanupDoneHandler flow,Map data) {
        flow.base.casf.asyncCascadeFull("deletion.cleanup", flow.issuer, flow.ctx, new NopeCompletion(new AsyncBackup[0]));
        flow.base.bus.publish(flow.evt);
    }
}
