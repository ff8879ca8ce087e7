/*
 * Handles the reply to an inner VPC sync request. On success it reconciles the returned VPC
 * properties with local records through the base service's syncEcsVpc and puts the full inventory
 * on the pending reply. It then cascades deletion of the records listed under "del" before the
 * completion is settled. A failed reply goes straight to completion.fail. run only runs the
 * thread-context advice and then packs itself and the reply into a closure for the
 * AsyncBackupAspect around advice.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVpcInnerMsg;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVpcInnerReply;
import org.fenlario.header.aliyun.network.vpc.SyncVpcPropertyReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$7 extends CloudBusCallBack {
    final AliyunNetworkServiceBase base;
    private final SyncEcsVpcInnerMsg msg;
    private final SyncEcsVpcInnerReply reply;
    private final Completion completion;

    AliyunNetworkServiceBase$7(AliyunNetworkServiceBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            SyncEcsVpcInnerMsg msg, SyncEcsVpcInnerReply reply, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        MessageReply reply1 = reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two slots: this at index 0 and the incoming reply at index 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply1;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$7$AjcClosure1(os));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$7 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast assumes a successful reply is a SyncVpcPropertyReply; any other type throws
            // ClassCastException here.
            SyncVpcPropertyReply sr = (SyncVpcPropertyReply) reply.castReply();
            Map result = self.base.syncEcsVpc(sr, self.msg.getDataCenterUuid(),
                    self.msg.getSession().getAccountUuid());
            self.reply.setInventories((List) result.get("all"));
            List delList = (List) result.get("del");
            String issuer = EcsVpcVO.class.getSimpleName();
            // An empty "del" list skips the cascade and reports success at once.
            if (delList.size() > 0) {
                // The cascade issuer is the simple class name of EcsVpcVO. The completion is
                // handed on to the cascade callback instead of being called here.
                self.base.casf.asyncCascadeFull("deletion.delete", issuer, delList,
                        new AliyunNetworkServiceBase$7$1(self, self.completion, new AsyncBackup[0],
                        self.completion));
            } else {
                self.completion.success();
            }
        } else {
            self.completion.fail(reply.getError());
        }
    }
}
