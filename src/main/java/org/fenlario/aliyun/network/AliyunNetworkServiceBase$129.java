/*
 * Completes a detach of a hybrid EIP from an ECS instance by publishing the API event when the bus
 * reply comes back. The constructor captures the service and the event. run routes the reply
 * through the async-backup around advice into run_aroundBody0. No record is touched here; the
 * reply only decides whether the event carries an error.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.hybrid.network.eip.APIDetachHybridEipFromEcsEvent;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$129 extends CloudBusCallBack {
    private final APIDetachHybridEipFromEcsEvent val$evt;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$129(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
            APIDetachHybridEipFromEcsEvent aPIDetachHybridEipFromEcsEvent) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = aliyunNetworkServiceBase;
        this.val$evt = aPIDetachHybridEipFromEcsEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // restore the thread context, then run the body inside the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$129$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$129 callback, MessageReply reply) {
        // Success adds nothing to the event; failure copies the reply's error onto it.
        if (!reply.isSuccess()) {
            callback.val$evt.setError(reply.getError());
        }
        // Published on both paths, so a caller waiting on the event receives one answer whether
        // the detach worked or not.
        callback.this$0.bus.publish(callback.val$evt);
    }
}
