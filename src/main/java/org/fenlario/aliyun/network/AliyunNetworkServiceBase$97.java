/*
 * Failure handler for the router-interface-pair workflow. It puts the workflow's error code on the
 * event, publishes that event, and fails the caller's completion with the same code. As with the
 * success handler, the constructor registers with the thread-context aspect, and handle passes
 * through the thread-context and async-backup aspects to handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$97
extends FlowErrorHandler {
    final AliyunNetworkServiceBase base;
    private final APICreateRouterInterfacePairRemoteEvent evt;
    private final Completion completion;

    AliyunNetworkServiceBase$97(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APICreateRouterInterfacePairRemoteEvent event, Completion completion) {
        super(backup, backups);
        this.base = base;
        this.evt = event;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect asynAspect = AsyncBackupAspect.aspectOf();
        Object[] objArray = new Object[]{this, errCode, data};
        asynAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkServiceBase$97$AjcClosure1(objArray));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$97 self, ErrorCode errCode, Map data) {
        // The error is set before publishing so subscribers receive a failed event; the flow data
        // map is not read on this path.
        self.evt.setError(errCode);
        self.base.bus.publish(self.evt);
        self.completion.fail(errCode);
    }
}
