/*
 * Failure end of the deletion flow chain: it copies the error code onto the API event and
 * publishes that event on the bus. handle() runs the set-thread-context before-advice and the
 * async-backup around-advice. That advice's closure calls handleBody with the error and data map
 * unpacked from its state array. No cascade is started on this path.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayLocalEvent;

class DeleteVpcVpnErrorHandler extends FlowErrorHandler {
    final AliyunVpcVpnBase base;
    private final APIDeleteVpcUserVpnGatewayLocalEvent evt;

    DeleteVpcVpnErrorHandler(AliyunVpcVpnBase base, AsyncBackup asyncBackup, AsyncBackup[] chainTaskHooks, APIDeleteVpcUserVpnGatewayLocalEvent evt) {
        super(asyncBackup, chainTaskHooks);
        this.base = base;
        this.evt = evt;
        // Runs the thread-context after-advice on the new handler; handle() later runs the
        // set-thread-context before-advice on it.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Fixed slot order of handler, error code and data map; the closure casts state[1] and
        // state[2] by this order.
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = errCode;
        os[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new DeleteVpcVpnErrorHandlerClosure(os));
    }

    static final void handleBody(DeleteVpcVpnErrorHandler deleteVpcVpnErrorHandler, ErrorCode errCode, Map data) {
        // The error is set before publishing, because subscribers receive this same event object.
        deleteVpcVpnErrorHandler.evt.setError(errCode);
        deleteVpcVpnErrorHandler.base.bus.publish(deleteVpcVpnErrorHandler.evt);
    }
}
