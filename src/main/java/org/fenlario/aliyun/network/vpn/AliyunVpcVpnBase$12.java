/*
 * Finishes a get-VPN-configuration-from-remote request when its workflow fails. The error code is
 * stored on the reply captured at construction, and that reply is sent back for the captured
 * request over the owning base's bus. handle sets the thread context first. It then passes the
 * work to AsyncBackupAspect's around advice as a closure holding this, errCode and returnData, and
 * the closure calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteReply;

class AliyunVpcVpnBase$12 extends FlowErrorHandler {
    final AliyunVpcVpnBase this$0;
    final APIGetVpcVpnConfigurationFromRemoteReply val$reply;
    private final APIGetVpcVpnConfigurationFromRemoteMsg val$msg;

    AliyunVpcVpnBase$12(AliyunVpcVpnBase this$0, AsyncBackup backup, AsyncBackup[] backups, APIGetVpcVpnConfigurationFromRemoteReply val$reply, APIGetVpcVpnConfigurationFromRemoteMsg val$msg) {
        super(backup, backups);
        this.this$0 = this$0;
        this.val$reply = val$reply;
        this.val$msg = val$msg;
        // Called last in the constructor, so the aspect sees every captured field already
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, final Map returnData) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs inside the async backup around advice
        Object[] args = new Object[]{this, errCode, returnData};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunVpcVpnBase$12$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunVpcVpnBase$12 ajc$this, ErrorCode errCode, Map returnData) {
        // returnData is not read, so the reply carries only errCode.
        ajc$this.val$reply.setError(errCode);
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }
}
