/*
 * Flow error handler for the VPN connection sync. It writes the flow's error code into the shared
 * SyncVpnConnectionInnerReply and sends that reply for the stored inner message over the parent's
 * bus. The same reply object is read by AliyunVpcVpnBase$6$1 through its parent, so inventories
 * stored there are still present when the error reply goes out. handle runs a
 * SetThreadContextAspect before-advice and then reaches the body through AsyncBackupAspect's
 * around-advice and AjcClosure1.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerReply;

class AliyunVpcVpnBase$6 extends FlowErrorHandler {
    final AliyunVpcVpnBase parent;
    /**
     * Reply shared with AliyunVpcVpnBase$6$1, which fills its inventories; this handler only adds
     * the error and sends it.
     */
    final SyncVpnConnectionInnerReply sreply;
    final SyncVpnConnectionInnerMsg msg;

    AliyunVpcVpnBase$6(AliyunVpcVpnBase base, AsyncBackup backup, AsyncBackup[] backups, SyncVpnConnectionInnerReply reply, SyncVpnConnectionInnerMsg innerMsg) {
        super(backup, backups);
        msg = innerMsg;
        sreply = reply;
        parent = base;
        // The thread-context after-advice runs last, once msg, sreply and parent are all assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        ErrorCode code = errCode;
        Map map = data;
        SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
        threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        // AjcClosure1 reads the code at index 1 and the map at index 2, so this order must hold.
        Object[] state = new Object[]{this, code, map};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunVpcVpnBase$6$AjcClosure1(state));
    }

    // Original body of handle(), run by the woven aspects
    static final void handle_aroundBody0(AliyunVpcVpnBase$6 handler, ErrorCode errCode, Map data) {
        // The error is set before the reply is sent; in the other order the reply would go out
        // without it.
        handler.sreply.setError(errCode);
        handler.parent.bus.reply(handler.msg, handler.sreply);
    }
}
