/*
 * Handles a failure in the access-point fetch workflow by setting the error code on the API reply
 * and replying to the original request over the bus. The handle method restores thread context and
 * runs the body through the async backup around advice. The reply and msg fields are also read
 * directly by AliyunNetworkServiceBase$33$1.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$33 extends FlowErrorHandler {
    final AliyunNetworkServiceBase outer;
    /**
     * Any inventory entries added before the failure stay on this reply, and the error is set on
     * top of them.
     */
    final  APIGetConnectionAccessPointFromRemoteReply reply;
    final  APIGetConnectionAccessPointFromRemoteMsg msg;

    AliyunNetworkServiceBase$33(final AliyunNetworkServiceBase outer, final AsyncBackup backup, final AsyncBackup[] others, final APIGetConnectionAccessPointFromRemoteReply reply, final APIGetConnectionAccessPointFromRemoteMsg msg) {
        super(backup, others);
        this.outer = outer;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads these slots by position: 0 is the handler, 1 the error code and 2 the
        // flow data.
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = errCode;
        os[2] = data;
        // the body runs inside the async backup aspect
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunNetworkServiceBase$33$AjcClosure1(os));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$33 self, final ErrorCode errCode, final Map data) {
        // Setting the error before bus.reply makes the requester receive a failed reply.
        self.reply.setError(errCode);
        self.outer.bus.reply(self.msg, self.reply);
    }
}
