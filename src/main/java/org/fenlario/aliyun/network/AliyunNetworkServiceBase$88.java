/*
 * Bus callback for a terminate message on a virtual border router. On a successful reply it sets
 * the stored router record's status to Terminated and then completes the caller's Completion; on
 * any other reply it passes on the reply's error. The public run method applies
 * SetThreadContextAspect before advice, then sends the reply through AsyncBackupAspect around
 * advice via AjcClosure1.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APITerminateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$88 extends CloudBusCallBack {

    private final APITerminateVirtualBorderRouterRemoteMsg msg;
    /**
     * Caller's completion. Each reply ends in exactly one call to success or fail on it.
     */
    private final Completion completion;
    final AliyunNetworkServiceBase outer;

    AliyunNetworkServiceBase$88(AliyunNetworkServiceBase base, AsyncBackup backup,
            AsyncBackup[] backups, APITerminateVirtualBorderRouterRemoteMsg terminateMsg, Completion terminateCompletion) {
        outer = base;msg = terminateMsg;completion = terminateCompletion;super(backup, backups);HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(AliyunNetworkServiceBase$88.this);}

public void run(final MessageReply reply){SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(AliyunNetworkServiceBase$88.this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(AliyunNetworkServiceBase$88.this, new AliyunNetworkServiceBase$88$AjcClosure1(new Object[]{AliyunNetworkServiceBase$88.this,reply}));} static final void handleReply(AliyunNetworkServiceBase$88 self,final MessageReply reply){

            if (reply.isSuccess()) {
                // The uuid comes from the terminate message this callback was built with.
                VirtualBorderRouterVO vo = self.outer.dbf.findByUuid(self.msg.getUuid(), VirtualBorderRouterVO.class);
                vo.setStatus(VirtualBorderRouterStatus.Terminated.toString());
                // The record is saved first, so the Terminated status is already stored when
                // completion.success runs.
                self.outer.dbf.updateAndRefresh(vo);
                self.completion.success();
            } else {
                // A failed reply leaves the stored status untouched and passes on the reply's
                // error unchanged.
                self.completion.fail(reply.getError());
            }
        }
}
