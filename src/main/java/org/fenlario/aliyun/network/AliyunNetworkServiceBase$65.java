/*
 * Done handler for the security-group deletion flow. handle runs a thread-context before-advice,
 * then an AsyncBackupAspect around-advice whose closure leads to handle_aroundBody0. That body
 * starts a full deletion.cleanup cascade with a NopeCompletion and then publishes the captured
 * reply event. The publish follows the cascade call directly, without waiting on that completion.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$65
extends FlowDoneHandler {
    final AliyunNetworkServiceBase this$0;
    private final String val$issuer;
    private final List val$ctx;
    private final APIDeleteEcsSecurityGroupRemoteEvent val$evt;

    AliyunNetworkServiceBase$65(AliyunNetworkServiceBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, String issuer, List ctx, APIDeleteEcsSecurityGroupRemoteEvent evt) {
        super(asyncBackup, asyncBackupArray);
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.val$evt = evt;
        // Runs last in the constructor, after the issuer, context and event have been stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map map) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The flow map sits at index 1 of this array, the slot from which the closure's run reads
        // it.
        AliyunNetworkServiceBase$65$AjcClosure1 ajcClosure1 = new AliyunNetworkServiceBase$65$AjcClosure1(new Object[]{this, map});
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, ajcClosure1);
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$65 handler, Map map) {
        // Cleanup uses the same issuer and context captured for this handler, with an empty backup
        // array for its completion.
        handler.this$0.casf.asyncCascadeFull("deletion.cleanup", handler.val$issuer, handler.val$ctx, new NopeCompletion(new AsyncBackup[0]));
        handler.this$0.bus.publish(handler.val$evt);
    }
}
