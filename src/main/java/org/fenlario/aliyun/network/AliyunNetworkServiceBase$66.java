/*
 * Error handler for the security-group deletion flow: when a step fails, it stores the error code
 * on the reply event and publishes it. handle first runs a thread-context before-advice, then an
 * AsyncBackupAspect around-advice whose closure leads to handle_aroundBody0, the only place the
 * event is changed and sent. Unlike the done handler, it starts no cleanup cascade.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$66
extends FlowErrorHandler {
    final AliyunNetworkServiceBase this$0;
    private final APIDeleteEcsSecurityGroupRemoteEvent val$evt;

    AliyunNetworkServiceBase$66(AliyunNetworkServiceBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, APIDeleteEcsSecurityGroupRemoteEvent evt) {
        super(asyncBackup, asyncBackupArray);
        this.this$0 = base;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errorCode, Map map) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Error code and map go to indices 1 and 2, matching the slots the closure's run reads.
        AliyunNetworkServiceBase$66$AjcClosure1 ajcClosure1 = new AliyunNetworkServiceBase$66$AjcClosure1(new Object[]{this, errorCode, map});
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, ajcClosure1);
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$66 handler, ErrorCode errorCode, Map map) {
        // The error is set before publishing, so the event already carries the failure when it is
        // sent.
        handler.val$evt.setError(errorCode);
        handler.this$0.bus.publish(handler.val$evt);
    }
}
