/*
 * Done handler that sends the stored APIGetVpcVpnConfigurationFromRemoteReply back for the
 * original API message over base's bus. handle() first applies SetThreadContextAspect's before
 * advice. It then passes control through AsyncBackupAspect's around advice, using a
 * ConnectionConfigDoneHandlerClosure built from this handler and the flow data. That closure calls
 * doHandle.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteReply;

class ConnectionConfigDoneHandler extends FlowDoneHandler {
    final AliyunVpcVpnBase base;
    private final APIGetVpcVpnConfigurationFromRemoteMsg msg;
    /**
     * Sent exactly as it is, so its fields are whatever earlier steps set on this same object.
     */
    private final APIGetVpcVpnConfigurationFromRemoteReply reply;

    ConnectionConfigDoneHandler(AliyunVpcVpnBase base, AsyncBackup __entry, AsyncBackup[] __olds, APIGetVpcVpnConfigurationFromRemoteMsg msg, APIGetVpcVpnConfigurationFromRemoteReply reply) {
        super(__entry, __olds);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        // HasThreadContextAspect's after advice is applied to the new instance only once all
        // fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new ConnectionConfigDoneHandlerClosure(new Object[]{this, data}));
    }

    /**
     * Only the stored msg and reply are used here; the bus of base delivers the reply for msg.
     */
    static final void doHandle(ConnectionConfigDoneHandler handler, Map data) {
        handler.base.bus.reply(handler.msg, handler.reply);
    }

}
