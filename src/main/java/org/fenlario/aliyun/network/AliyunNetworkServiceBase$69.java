/*
 * Flow-done handler that, once the flow finishes, starts the "deletion.cleanup" cascade for the
 * stored issuer and context and publishes the stored event on the bus. handle first runs the
 * SetThreadContextAspect before advice. It then passes a closure to an AsyncBackupAspect around
 * advice, and the closure calls the static handle_aroundBody0, which holds the actual work.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcInLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$69 extends FlowDoneHandler {
    final AliyunNetworkServiceBase service;
    private final String issuer;
    private final List ctx;
    private final APIDeleteEcsVpcInLocalEvent evt;

    AliyunNetworkServiceBase$69(final AliyunNetworkServiceBase service, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, String p1, List p2, APIDeleteEcsVpcInLocalEvent p3) {
        super(__asyncBackup, __asyncBackups);
        this.service = service;
        this.issuer = p1;
        this.ctx = p2;
        this.evt = p3;
        // After advice at the end of construction, once the issuer, context and event are all
        // stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through AsyncBackupAspect
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 holds the flow data map; AjcClosure1 reads it back from its captured state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunNetworkServiceBase$69$AjcClosure1(args));
    }

    /**
     * The cleanup result goes to a NopeCompletion built with an empty backup array. publish is
     * called as soon as asyncCascadeFull returns, not from a callback, so publishing the event
     * does not depend on the cleanup's outcome.
     */
    static final void handle_aroundBody0(AliyunNetworkServiceBase$69 self, Map data) {
        self.service.casf.asyncCascadeFull("deletion.cleanup", self.issuer, self.ctx,
                new NopeCompletion(new AsyncBackup[0]));
        self.service.bus.publish(self.evt);
    }
}
