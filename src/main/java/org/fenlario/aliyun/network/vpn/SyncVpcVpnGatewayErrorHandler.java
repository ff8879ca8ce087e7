/*
 * Error handler for the VPN gateway sync flow. handle sets the thread context and then runs
 * handleBody inside the async backup aspect through a closure. handleBody sets the error on the
 * inner reply and answers the original message with it on the vpn base's bus. The handler also
 * holds the reply and message that SyncVpcVpnGatewayCallBack reads and fills.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerReply;

class SyncVpcVpnGatewayErrorHandler extends FlowErrorHandler {
    final AliyunVpcVpnBase vpnBase;
    /**
     * Shared with the sync callback, which sets inventories on it on success; on failure this same
     * object carries the error back to the sender.
     */
    final SyncVpcVpnGatewayInnerReply sreply;
    final SyncVpcVpnGatewayInnerMsg msg;

    public SyncVpcVpnGatewayErrorHandler(AliyunVpcVpnBase vpnBase, AsyncBackup parent, AsyncBackup[] asyncRollbacksRef, SyncVpcVpnGatewayInnerReply sreply, SyncVpcVpnGatewayInnerMsg msg) {
        super(parent, asyncRollbacksRef);
        this.vpnBase = vpnBase;
        this.sreply = sreply;
        this.msg = msg;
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
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new SyncVpcVpnGatewayErrorHandlerClosure(args));
    }

    // runs inside the async backup aspect
    static final void handleBody(SyncVpcVpnGatewayErrorHandler handler, ErrorCode errorCode, Map data) {
        handler.sreply.setError(errorCode);
        handler.vpnBase.bus.reply(handler.msg, handler.sreply);
    }

}
