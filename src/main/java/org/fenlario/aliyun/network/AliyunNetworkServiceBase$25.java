/*
 * Handler run when the flow fails: it records the error code on the delete event and publishes
 * that event on the bus. handle() runs a SetThreadContextAspect before-advice, then passes
 * handle_aroundBody0 to AsyncBackupAspect's around advice as a closure.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipRemoteEvent;

class AliyunNetworkServiceBase$25 extends FlowErrorHandler {
    final AliyunNetworkServiceBase this$0;
    private final APIDeleteHybridEipRemoteEvent val$evt;

    AliyunNetworkServiceBase$25(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteHybridEipRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = base;
        this.val$evt = evt;
        // HasThreadContextAspect's after-advice runs after the event field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$25 ajc$this, ErrorCode errCode, Map data) {
        // The error must be set before publish, or the event goes out without it.
        ajc$this.val$evt.setError(errCode);
        ajc$this.this$0.bus.publish(ajc$this.val$evt);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // Packs {this, errCode, data} in that order, matching the indexes that AjcClosure1 reads.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkServiceBase$25$AjcClosure1(new Object[]{this, errCode, data}));
    }
}
