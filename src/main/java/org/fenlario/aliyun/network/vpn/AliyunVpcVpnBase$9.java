/*
 * Runs when the gateway sync flow fails. It sets the error code on the inner reply and sends that
 * reply back for the inner message, so the requester receives the failure. handle runs the
 * thread-context before advice, then reaches the body through the async-backup around advice with
 * a closure carrying the handler, the error code and the data map.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerReply;

class AliyunVpcVpnBase$9 extends FlowErrorHandler {
    /**
     * These fields are package-visible so the reply callback nested under this handler can read
     * the message and the reply.
     */
    final SyncVpcUserVpnGatewayInnerReply sreply;
    final SyncVpcUserVpnGatewayInnerMsg msg;
    final AliyunVpcVpnBase base;

    AliyunVpcVpnBase$9(AliyunVpcVpnBase aliyunVpcVpnBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SyncVpcUserVpnGatewayInnerReply syncVpcUserVpnGatewayInnerReply, SyncVpcUserVpnGatewayInnerMsg syncVpcUserVpnGatewayInnerMsg) {
        super(asyncBackup, asyncBackups);
        this.base = aliyunVpcVpnBase;
        this.sreply = syncVpcUserVpnGatewayInnerReply;
        this.msg = syncVpcUserVpnGatewayInnerMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunVpcVpnBase$9$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * Inventories already set on the reply stay on it; only the error is added before the reply is
     * sent. The data map is not read.
     */
    static final void handle_aroundBody0(AliyunVpcVpnBase$9 handler, ErrorCode errCode, Map data) {
        handler.sreply.setError(errCode);
        handler.base.bus.reply(handler.msg, handler.sreply);
    }
}
