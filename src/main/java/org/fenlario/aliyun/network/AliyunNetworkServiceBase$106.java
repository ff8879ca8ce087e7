/*
 * Error handler for a flow that reports a router-interface deletion: when the flow fails, it sets
 * the error on the event it was built with and publishes that event on the owning service's bus.
 * handle first runs the thread-context before-advice on this instance, then hands the body to the
 * async-backup around advice as a closure, and the body is reached through that closure's run.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$106 extends FlowErrorHandler {
    /**
     * Event fixed at construction; the same instance receives the error and is then published.
     */
    private final APIDeleteRouterInterfaceRemoteEvent evt;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$106(AliyunNetworkServiceBase this$0, AsyncBackup $parent, AsyncBackup[] $children, APIDeleteRouterInterfaceRemoteEvent apiDeleteRouterInterfaceRemoteEvent) {
        super($parent, $children);
        this.this$0 = this$0;
        this.evt = apiDeleteRouterInterfaceRemoteEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errorCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Array slots follow the body's parameters: 0 is this handler, 1 the error code, 2 the
        // flow data map.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errorCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunNetworkServiceBase$106$AjcClosure1(args));
    }

    /**
     * Body: sets the error on the event, then publishes it; the data map is not read here.
     */
    static final void handle_aroundBody0(AliyunNetworkServiceBase$106 self, ErrorCode errorCode, Map data) {
        self.evt.setError(errorCode);
        self.this$0.bus.publish(self.evt);
    }
}
