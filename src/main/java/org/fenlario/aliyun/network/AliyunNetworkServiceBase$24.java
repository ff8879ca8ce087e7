/*
 * Handler run when the flow finishes: it starts the "deletion.cleanup" cascade for the issuer and
 * context, then publishes the delete event on the bus. handle() first runs a
 * SetThreadContextAspect before-advice, then passes handle_aroundBody0 to AsyncBackupAspect's
 * around advice as a closure.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipRemoteEvent;

class AliyunNetworkServiceBase$24 extends FlowDoneHandler {
    final AliyunNetworkServiceBase this$0;
    /**
     * Event published at the end of handling; no error is set on it on this path.
     */
    private final APIDeleteHybridEipRemoteEvent val$evt;
    private final List val$ctx;
    private final String val$issuer;

    AliyunNetworkServiceBase$24(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteHybridEipRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.val$evt = evt;
        // HasThreadContextAspect's after-advice runs once all fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The data map is not read here.
     */
    static final void handle_aroundBody0(AliyunNetworkServiceBase$24 ajc$this, Map data) {
        // The cleanup outcome goes to a NopeCompletion and is not checked here. The publish below
        // follows this call directly, without waiting on that completion.
        ajc$this.this$0.casf.asyncCascadeFull("deletion.cleanup", ajc$this.val$issuer, ajc$this.val$ctx, new NopeCompletion(new AsyncBackup[0]));
        ajc$this.this$0.bus.publish(ajc$this.val$evt);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // Packs {this, data} so that AjcClosure1 reads the map from index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$24$AjcClosure1(new Object[]{this, data}));
    }
}
