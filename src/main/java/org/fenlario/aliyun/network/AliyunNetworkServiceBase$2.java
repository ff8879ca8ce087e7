/*
 * Done handler for the Aliyun virtual-router sync workflow. When the workflow reports done, it
 * returns the prepared SyncAliyunVirtualRouterInnerReply to the original
 * SyncAliyunVirtualRouterInnerMsg. Its handle method sets the thread context and then runs
 * handle_aroundBody0 inside the AsyncBackupAspect around-advice through
 * AliyunNetworkServiceBase$2$AjcClosure1.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$2 extends FlowDoneHandler {
    final AliyunNetworkServiceBase base;
    AliyunNetworkServiceBase$2(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, SyncAliyunVirtualRouterInnerMsg msg, SyncAliyunVirtualRouterInnerReply sreply) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.sreply = sreply;
        // The after-advice runs once msg and sreply are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final SyncAliyunVirtualRouterInnerMsg msg;
    private final SyncAliyunVirtualRouterInnerReply sreply;



    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$2$AjcClosure1(new Object[]{this, data}));
    }
    static final void handle_aroundBody0(AliyunNetworkServiceBase$2 ajc$this, Map data) {
        // sreply is sent unchanged; the data map is not consulted.
        ajc$this.base.bus.reply(ajc$this.msg, ajc$this.sreply);
    }
}
