/*
 * Error handler for the EIP sync flow: when the flow fails, it answers the inner sync message with
 * the error instead of a result. The constructor captures the service, the reply and the message.
 * handle routes the error and data map through the async-backup around advice into
 * handle_aroundBody0. The reply is the same object AliyunNetworkServiceBase$13$1 fills with
 * inventories, so a failure after that point sends a reply holding both the inventories and the
 * error.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$13 extends FlowErrorHandler {
    final SyncEipFromRemoteInnerReply val$rly;
    final SyncEipFromRemoteInnerMsg val$msg;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$13(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
            SyncEipFromRemoteInnerReply syncEipFromRemoteInnerReply, SyncEipFromRemoteInnerMsg syncEipFromRemoteInnerMsg) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = aliyunNetworkServiceBase;
        this.val$rly = syncEipFromRemoteInnerReply;
        this.val$msg = syncEipFromRemoteInnerMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // restore the thread context, then run the body inside the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order matters: the closure reads the error code from slot 1 and the data map from
        // slot 2.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new AliyunNetworkServiceBase$13$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunNetworkServiceBase$13 handler, ErrorCode errCode, Map data) {
        // Setting the error before bus.reply is what makes the sent reply a failure.
        handler.val$rly.setError(errCode);
        handler.this$0.bus.reply(handler.val$msg, handler.val$rly);
    }
}
