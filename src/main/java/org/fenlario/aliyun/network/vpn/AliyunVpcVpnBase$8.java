/*
 * Runs when the gateway sync flow finishes without error. It replies to the original inner message
 * with the shared inner reply, which by then carries the inventories set by the sync callback.
 * handle first runs the thread-context before advice, then reaches the body through the
 * async-backup around advice with a closure holding the handler and the data map.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerReply;

class AliyunVpcVpnBase$8 extends FlowDoneHandler {
    private final SyncVpcUserVpnGatewayInnerMsg msg;
    private final SyncVpcUserVpnGatewayInnerReply sreply;
    final AliyunVpcVpnBase base;

    AliyunVpcVpnBase$8(AliyunVpcVpnBase aliyunVpcVpnBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SyncVpcUserVpnGatewayInnerMsg syncVpcUserVpnGatewayInnerMsg, SyncVpcUserVpnGatewayInnerReply syncVpcUserVpnGatewayInnerReply) {
        super(asyncBackup, asyncBackups);
        this.base = aliyunVpcVpnBase;
        this.msg = syncVpcUserVpnGatewayInnerMsg;
        this.sreply = syncVpcUserVpnGatewayInnerReply;
        // Runs the thread-context after advice on the new handler as soon as it is built.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunVpcVpnBase$8$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The flow data map is ignored. The reply sent is the instance the flow steps filled in, so it
     * must be the same object they were given.
     */
    static final void handle_aroundBody0(AliyunVpcVpnBase$8 handler, Map data) {
        handler.base.bus.reply(handler.msg, handler.sreply);
    }
}
