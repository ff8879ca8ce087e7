/*
 * Bus callback for a recovery message on a virtual border router. On a successful reply it marks
 * the stored router record Enabled and completes the caller's Completion; on any other reply it
 * passes on the reply's error. The public run method first applies SetThreadContextAspect before
 * advice, then sends the reply through AsyncBackupAspect around advice via AjcClosure1, which
 * calls handleReply.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIRecoveryVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$86 extends CloudBusCallBack {

    private final APIRecoveryVirtualBorderRouterRemoteMsg msg;
    /**
     * Caller's completion. handleReply calls exactly one of success or fail on it for each reply.
     */
    private final Completion completion;
    final AliyunNetworkServiceBase outer;

    AliyunNetworkServiceBase$86(AliyunNetworkServiceBase base, AsyncBackup backup,
            AsyncBackup[] backups, APIRecoveryVirtualBorderRouterRemoteMsg recoveryMsg, Completion recoveryCompletion) {
        outer = base;msg = recoveryMsg;completion = recoveryCompletion;super(backup, backups);HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(AliyunNetworkServiceBase$86.this);}

public void run(final MessageReply reply){SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(AliyunNetworkServiceBase$86.this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(AliyunNetworkServiceBase$86.this, new AliyunNetworkServiceBase$86$AjcClosure1(new Object[]{AliyunNetworkServiceBase$86.this,reply}));} static final void handleReply(AliyunNetworkServiceBase$86 self,final MessageReply reply){

            if (reply.isSuccess()) {
                // The record is looked up by the uuid from the original message, not from the
                // reply.
                VirtualBorderRouterVO vo = self.outer.dbf.findByUuid(self.msg.getUuid(), VirtualBorderRouterVO.class);
                vo.setStatus(VirtualBorderRouterStatus.Enabled.toString());
                // The record is saved before completion.success, so the Enabled status is already
                // stored when the caller continues.
                self.outer.dbf.updateAndRefresh(vo);
                self.completion.success();
            } else {
                // On failure the record is left unchanged, and the reply's error is passed on as
                // it is.
                self.completion.fail(reply.getError());
            }
        }
}
