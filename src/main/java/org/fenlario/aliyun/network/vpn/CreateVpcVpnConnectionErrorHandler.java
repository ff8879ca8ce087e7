/*
 * Error handler for the VPN connection creation flow. When the flow fails, handle sets the thread
 * context and then runs handleBody inside the async backup aspect through a closure. handleBody
 * copies the error code onto the API event and publishes the event on the vpn base's bus. The
 * handler also carries the request message and event that the creation callbacks read.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;

class CreateVpcVpnConnectionErrorHandler extends FlowErrorHandler {
    final AliyunVpcVpnBase vpnBase;
    final APICreateVpcVpnConnectionRemoteEvent evt;
    /**
     * Not final and not set by the constructor, so it must be assigned before any callback that
     * reads it runs.
     */
    APICreateVpcVpnConnectionRemoteMsg msg;

    public CreateVpcVpnConnectionErrorHandler(AliyunVpcVpnBase vpnBase, AsyncBackup parent, AsyncBackup[] asyncRollbacksRef, APICreateVpcVpnConnectionRemoteEvent evt) {
        super(parent, asyncRollbacksRef);
        this.vpnBase = vpnBase;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final ErrorCode errorCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The slot order of handler, error code and flow data must match the indexes the closure
        // reads.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errorCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CreateVpcVpnConnectionErrorHandlerClosure(args));
    }

    // runs inside the async backup aspect
    static final void handleBody(CreateVpcVpnConnectionErrorHandler handler, ErrorCode errorCode, Map data) {
        handler.evt.setError(errorCode);
        handler.vpnBase.bus.publish(handler.evt);
    }

}
