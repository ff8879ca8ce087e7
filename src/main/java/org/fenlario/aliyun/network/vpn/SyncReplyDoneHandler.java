/*
 * Done handler that answers a SyncVpnConnectionInnerMsg when its flow finishes. It sends the
 * SyncVpnConnectionInnerReply given at construction over the bus as the reply to that message.
 * handle sets thread context and goes through AsyncBackupAspect before the reply is sent. The flow
 * data map passed to handle is not used to build the reply.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerReply;

class SyncReplyDoneHandler extends FlowDoneHandler {

    final AliyunVpcVpnBase base;

    private final SyncVpnConnectionInnerMsg msg;
    /**
     * Reply object supplied at construction; the handler sends it as it is, without changing any
     * field.
     */
    private final SyncVpnConnectionInnerReply sreply;

    SyncReplyDoneHandler(AliyunVpcVpnBase base, AsyncBackup thiz, AsyncBackup[] backups, SyncVpnConnectionInnerMsg msg, SyncVpnConnectionInnerReply sreply) {
        super(thiz, backups);
        this.base = base;
        this.msg = msg;
        this.sreply = sreply;
        // Runs the thread-context aspect's after advice on the new handler, before the flow can
        // call handle.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven dispatch: the aspect wraps the actual body in handle_aroundBody0.
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new SyncReplyDoneHandler$AjcClosure1(args));
    }

    static final void handle_aroundBody0(SyncReplyDoneHandler handler, Map data) {
        // bus.reply pairs the stored reply with the original message; nothing from the data map is
        // added.
        handler.base.bus.reply(handler.msg, handler.sreply);
    }
}
