/*
 * Applies the result of a router-interface update to the database and finishes the caller's
 * Completion. On success it loads the VirtualRouterInterfaceVO by the request message's uuid,
 * copies the reply's status onto it and saves it with updateAndRefresh before succeeding the
 * completion. On failure it fails the completion with the reply's error and leaves the record
 * untouched. run sets thread context and routes through AsyncBackupAspect to doRun.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIUpdateRouteInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.UpdateRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class UpdateRouterInterfaceCallBack extends CloudBusCallBack {
    final AliyunNetworkServiceBase base;
    private final APIUpdateRouteInterfaceRemoteMsg msg;
    private final Completion completion;

    UpdateRouterInterfaceCallBack(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups,
            APIUpdateRouteInterfaceRemoteMsg msg, Completion completion) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new UpdateRouterInterfaceCallBackRunClosure(args));
    }

    static final void doRun(UpdateRouterInterfaceCallBack callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            // A direct cast, unlike the castReply used in the other callbacks; a successful reply
            // of another type throws ClassCastException here.
            UpdateRouterInterfaceReply rly = (UpdateRouterInterfaceReply) reply;
            VirtualRouterInterfaceVO vo = callBack.base.dbf.findByUuid(callBack.msg.getUuid(),
                    VirtualRouterInterfaceVO.class);
            vo.setStatus(rly.getStatus());
            callBack.base.dbf.updateAndRefresh(vo);
            // Reached only after the save returns, so the caller never sees success before the new
            // status is stored.
            callBack.completion.success();
        } else {
            callBack.completion.fail(reply.getError());
        }
    }
}
