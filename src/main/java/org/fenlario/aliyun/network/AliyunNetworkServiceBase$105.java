/*
 * Handler run when the deletion workflow is done. It starts casf's full cascade for
 * deletion.cleanup with the captured issuer and context. A $105$1 completion then publishes the
 * reply event once cleanup ends. handle runs through thread-context before advice and async-backup
 * around advice, and its closure lands in handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$105 extends FlowDoneHandler {
    final AliyunNetworkServiceBase this$0;
    private final String val$issuer;
    private final List val$ctx;
    /**
     * msg is later passed to the completion in its AsyncBackup slot, and evt is the event that
     * completion publishes.
     */
    private final APIDeleteRouterInterfaceRemoteMsg val$msg;
    private final APIDeleteRouterInterfaceRemoteEvent val$evt;

    AliyunNetworkServiceBase$105(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteRouterInterfaceRemoteMsg msg, APIDeleteRouterInterfaceRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = base;
        this.val$issuer = issuer;
        this.val$ctx = ctx;
        this.val$msg = msg;
        this.val$evt = evt;
        // After-construction advice from the thread-context aspect, run once all captured values
        // are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // The state array puts this at index 0 and data at index 1, the slot from which Closure 1
        // reads the map.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunNetworkServiceBase$105$AjcClosure1(new Object[]{this, data}));
    }

    // advised body, invoked through the around closure
    static final void handle_aroundBody0(AliyunNetworkServiceBase$105 self, Map data) {
        // The cleanup cascade reuses the same issuer and context, and its completion alone decides
        // what gets published.
        self.this$0.casf.asyncCascadeFull("deletion.cleanup", self.val$issuer, self.val$ctx, new AliyunNetworkServiceBase$105$1(self, self.val$msg, new AsyncBackup[0], self.val$evt));
    }
}
