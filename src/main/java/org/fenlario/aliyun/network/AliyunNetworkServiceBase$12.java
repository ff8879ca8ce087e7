/*
 * Flow-done handler that answers a SyncEipFromRemoteInnerMsg by sending the prepared
 * SyncEipFromRemoteInnerReply back over service.bus when the workflow finishes. handle runs
 * SetThreadContextAspect before-advice, then gives AsyncBackupAspect around-advice an AjcClosure1
 * built over {this, data}. When that advice proceeds, the closure calls handle_aroundBody0, which
 * sends the reply. msg and reply are set once in the constructor.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$12 extends FlowDoneHandler {
    final AliyunNetworkServiceBase service;
    private final SyncEipFromRemoteInnerMsg msg;
    private final SyncEipFromRemoteInnerReply reply;

    AliyunNetworkServiceBase$12(AliyunNetworkServiceBase service, AsyncBackup backup, AsyncBackup[] backups,
            SyncEipFromRemoteInnerMsg msg, SyncEipFromRemoteInnerReply reply) {
        super(backup, backups);
        this.service = service;
        this.msg = msg;
        this.reply = reply;
        // Runs after all fields are assigned, so the after-advice sees a fully set-up handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the aspects wrap the call; the real body runs in handle_aroundBody0
    public void handle(Map data) {
        Map map = data;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = map;
        // The slot order must match AjcClosure1, which casts state[1] to Map; swapping this and
        // map would throw ClassCastException when the closure runs.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunNetworkServiceBase$12$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$12 self, Map data) {
        // The reply is whatever the caller filled in before the flow ran; data is not read here.
        self.service.bus.reply(self.msg, self.reply);
    }
}
