/*
 * Finishes a successful access-point fetch workflow by sending the API reply back to the requester
 * over the bus. Earlier steps have already filled that reply. The handle method restores thread
 * context, packs itself and the flow data into an array, and runs the body through the async
 * backup around advice.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$32 extends FlowDoneHandler {
    final AliyunNetworkServiceBase outer;
    private final APIGetConnectionAccessPointFromRemoteMsg msg;
    /**
     * No error is set on this reply, so it goes out as a success carrying whatever inventory
     * entries the flow added.
     */
    private final APIGetConnectionAccessPointFromRemoteReply reply;

    AliyunNetworkServiceBase$32(final AliyunNetworkServiceBase outer, final AsyncBackup backup, final AsyncBackup[] others, final APIGetConnectionAccessPointFromRemoteMsg msg, final APIGetConnectionAccessPointFromRemoteReply reply) {
        super(backup, others);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two slots are used here, unlike three in the error handlers, because a done handler
        // receives no error code.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = data;
        // the body runs inside the async backup aspect
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunNetworkServiceBase$32$AjcClosure1(os));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$32 self, final Map data) {
        // The flow data map is accepted but not read. Only the stored request and reply are used.
        self.outer.bus.reply(self.msg, self.reply);
    }
}
