/*
 * Turns the reply to a router-interface sync request into the API event and publishes it on the
 * base service's bus. A successful reply is cast to SyncRouterInterfaceInnerReply and its
 * inventories are copied into the event. A failed reply puts its error on the event instead. run
 * sets thread context and routes through AsyncBackupAspect to doRun.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APISyncRouterInterfaceFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class SyncRouterInterfaceCallBack extends CloudBusCallBack {
    final AliyunNetworkServiceBase base;
    private final APISyncRouterInterfaceFromRemoteEvent evt;

    SyncRouterInterfaceCallBack(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups,
            APISyncRouterInterfaceFromRemoteEvent evt) {
        super(backup, backups);
        this.base = base;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new SyncRouterInterfaceCallBackRunClosure(args));
    }

    static final void doRun(SyncRouterInterfaceCallBack callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            SyncRouterInterfaceInnerReply innerReply = reply.castReply();
            callBack.evt.setInventories(innerReply.getInventories());
        } else {
            callBack.evt.setError(reply.getError());
        }
        // Publishes on both branches, so each doRun sends exactly one event, carrying either
        // inventories or the error.
        callBack.base.bus.publish(callBack.evt);
    }
}
