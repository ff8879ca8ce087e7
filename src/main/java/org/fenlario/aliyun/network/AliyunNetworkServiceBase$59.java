/*
 * Done handler for a flow. When the flow finishes, it starts a "deletion.cleanup" cascade for the
 * stored issuer and context list, publishes the APIDeleteEcsSecurityGroupInLocalEvent on the bus
 * and reports success to the caller's completion. handle runs the SetThreadContextAspect
 * before-advice, then passes an AliyunNetworkServiceBase$59$AjcClosure1 over its arguments to
 * AsyncBackupAspect's around-advice. That closure calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$59 extends FlowDoneHandler {
    AliyunNetworkServiceBase$59(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, String string, List list, APIDeleteEcsSecurityGroupInLocalEvent evt, Completion completion) {
        super(backup, backups);
        this.base = base;
        this.issuer = string;
        this.ctx = list;
        this.evt = evt;
        this.completion = completion;
        // Runs last in the constructor, after all five fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // data at index 1 is what AjcClosure1 reads back from its stored state.
        args[1] = data;
        // the actual handling runs inside the AsyncBackup aspect via the closure
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunNetworkServiceBase$59$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$59 handler, Map data) {
        // The cleanup cascade reports to a fresh NopeCompletion, not to completion, so the
        // caller's success below is not tied to the cleanup's outcome.
        handler.base.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[0]));
        handler.base.bus.publish(handler.evt);
        // success comes after publish, so the caller is told of completion only once the event has
        // been handed to the bus.
        handler.completion.success();
    }

    final AliyunNetworkServiceBase base;
    private final Completion completion;
    private final APIDeleteEcsSecurityGroupInLocalEvent evt;
    private final List ctx;
    private final String issuer;
}
