/*
 * Error handler for the IKE config creation flow. handle sets the thread context and then runs
 * handleBody inside the async backup aspect through a closure. handleBody sets the error code on
 * the API event and publishes it on the vpn base's bus, so the caller receives the same event type
 * whether the flow succeeds or fails.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIkeConfigEvent;

class CreateVpnIkeConfigErrorHandler extends FlowErrorHandler {
    final AliyunVpcVpnBase vpnBase;
    private final APICreateVpnIkeConfigEvent evt;

    public CreateVpnIkeConfigErrorHandler(AliyunVpcVpnBase vpnBase, AsyncBackup parent, AsyncBackup[] asyncRollbacksRef, APICreateVpnIkeConfigEvent evt) {
        super(parent, asyncRollbacksRef);
        this.vpnBase = vpnBase;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final ErrorCode errorCode, final java.util.Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The slots are handler, error code and flow data in that order; the closure reads indexes
        // 1 and 2 and takes the handler from run's first argument.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errorCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CreateVpnIkeConfigErrorHandlerClosure(args));
    }

    // runs inside the async backup aspect
    static final void handleBody(CreateVpnIkeConfigErrorHandler handler, ErrorCode errorCode, Map data) {
        handler.evt.setError(errorCode);
        handler.vpnBase.bus.publish(handler.evt);

    }

}
