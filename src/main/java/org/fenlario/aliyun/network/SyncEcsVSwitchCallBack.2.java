/*
 * Handles the reply to a vSwitch sync request and finishes the caller's Completion. On a
 * successful reply it passes the property reply, data center uuid and account uuid to
 * base.syncEcsVSwitch and puts the returned "all" list into innerReply. If the returned "del" list
 * has entries, it runs a "deletion.delete" cascade over them, and SyncEcsVSwitchDeleteCompletion
 * finishes the completion; otherwise it succeeds at once. A failed reply fails the completion with
 * the reply's error. run only sets thread context and routes through AsyncBackupAspect to doRun.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVSwitchInnerMsg;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVSwitchInnerReply;
import org.fenlario.header.aliyun.network.vpc.SyncVSwitchPropertyReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class SyncEcsVSwitchCallBack extends CloudBusCallBack {
    final AliyunNetworkServiceBase base;
    private final SyncEcsVSwitchInnerMsg msg;
    private final SyncEcsVSwitchInnerReply innerReply;
    private final Completion completion;

    SyncEcsVSwitchCallBack(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups,
            SyncEcsVSwitchInnerMsg msg, SyncEcsVSwitchInnerReply innerReply, Completion completion) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.innerReply = innerReply;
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
                new SyncEcsVSwitchCallBackRunClosure(args));
    }

    static final void doRun(SyncEcsVSwitchCallBack callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            SyncVSwitchPropertyReply propertyReply = reply.castReply();
            Map result = callBack.base.syncEcsVSwitch(propertyReply, callBack.msg.getDcUuid(),
                    callBack.msg.getSession().getAccountUuid());
            // Inventories are set before any deletion starts, so innerReply is filled whether or
            // not the delete cascade later succeeds.
            callBack.innerReply.setInventories((List) result.get("all"));
            List delList = (List) result.get("del");
            // The simple class name of EcsVSwitchVO is the issuer for both this delete cascade and
            // the cleanup cascade that SyncEcsVSwitchDeleteCompletion starts.
            String issuer = EcsVSwitchVO.class.getSimpleName();
            // Example: a "del" list with two entries starts the cascade and leaves completion to
            // the delete completion, while an empty list succeeds immediately.
            if (delList.size() > 0) {
                callBack.base.casf.asyncCascadeFull("deletion.delete", issuer, delList,
                        new SyncEcsVSwitchDeleteCompletion(callBack, callBack.completion, new AsyncBackup[0], issuer,
                        delList, callBack.completion));
            } else {
                callBack.completion.success();
            }
        } else {
            callBack.completion.fail(reply.getError());
        }
    }
}
