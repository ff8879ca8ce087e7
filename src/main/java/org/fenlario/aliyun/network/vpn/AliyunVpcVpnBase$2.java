/*
 * Done handler for a gateway sync flow. Once the flow finishes, it sends the reply it was built
 * with back to the sender of the inner sync message, passing through the thread-context and
 * async-backup aspects.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerReply;

class AliyunVpcVpnBase$2 extends FlowDoneHandler {
    final AliyunVpcVpnBase vpnBase;
    private final SyncVpcVpnGatewayInnerMsg msg;
    /**
     * Reply object given at construction; handleBody sends it as it is, without adding anything.
     */
    private final SyncVpcVpnGatewayInnerReply reply;

    AliyunVpcVpnBase$2(AliyunVpcVpnBase vpnBase, AsyncBackup backup, AsyncBackup[] backups, SyncVpcVpnGatewayInnerMsg msg, SyncVpcVpnGatewayInnerReply reply) {
        super(backup, backups);
        this.vpnBase = vpnBase;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // run the body through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunVpcVpnBase$2$AjcClosure1(new Object[]{this, data}));
    }

    static final void handleBody(AliyunVpcVpnBase$2 handler, Map data) {
        // The data map is not read. The reply is addressed to the original message so that its
        // sender gets an answer.
        handler.vpnBase.bus.reply(handler.msg, handler.reply);
    }
}
