/*
 * Done handler for the VPC route-entry deletion workflow. When the workflow reports done, it sends
 * the DeleteAliyunVpcRouteEntryInnerReply that was prepared earlier back to the original message.
 * handle sets the thread context and then runs handle_aroundBody0 inside the AsyncBackupAspect
 * around-advice, reaching it through AliyunNetworkServiceBase$18$AjcClosure1.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$18 extends FlowDoneHandler {
    final AliyunNetworkServiceBase base;
    AliyunNetworkServiceBase$18(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, DeleteAliyunVpcRouteEntryInnerMsg msg, DeleteAliyunVpcRouteEntryInnerReply reply) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        // The HasThreadContextAspect after-advice runs once msg and reply are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final DeleteAliyunVpcRouteEntryInnerMsg msg;
    private final DeleteAliyunVpcRouteEntryInnerReply reply;
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$18$AjcClosure1(new Object[]{this, data}));
    }
    static final void handle_aroundBody0(AliyunNetworkServiceBase$18 ajc$this, Map data) {
        // The reply goes out exactly as the constructor received it; this handler adds no
        // inventory or error.
        ajc$this.base.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
