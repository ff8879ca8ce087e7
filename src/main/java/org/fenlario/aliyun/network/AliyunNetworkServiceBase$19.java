/*
 * Error handler for the VPC route-entry deletion workflow. It marks the prepared reply with the
 * workflow's ErrorCode and sends it back to the original message, so a failed deletion still gets
 * an answer. handle sets the thread context, then runs handle_aroundBody0 inside the
 * AsyncBackupAspect around-advice through AliyunNetworkServiceBase$19$AjcClosure1.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$19 extends FlowErrorHandler {
    final AliyunNetworkServiceBase base;
    AliyunNetworkServiceBase$19(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, DeleteAliyunVpcRouteEntryInnerReply reply, DeleteAliyunVpcRouteEntryInnerMsg msg) {
        super(backup, backups);
        this.base = base;
        this.reply = reply;
        this.msg = msg;
        // The after-advice runs once reply and msg are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final DeleteAliyunVpcRouteEntryInnerReply reply;
    private final DeleteAliyunVpcRouteEntryInnerMsg msg;
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkServiceBase$19$AjcClosure1(new Object[]{this, errCode, data}));
    }
    static final void handle_aroundBody0(AliyunNetworkServiceBase$19 ajc$this, ErrorCode errCode, Map data) {
        // The error must be set before the reply is sent; otherwise the caller would receive a
        // reply that carries no failure.
        ajc$this.reply.setError(errCode);
        ajc$this.base.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
