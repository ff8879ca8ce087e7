/*
 * Handles the reply to a remote disk sync request. run passes through the thread-context and
 * async-backup advice to runBody. On a failed reply, runBody fails the caller's completion with
 * the reply's error. On success it hands the reply to the manager's syncAliyunDisks and stores the
 * returned "all" list as the event's result. If the "del" list is non-empty, it starts an
 * asynchronous "deletion.delete" cascade for it, with a SyncDiskCascadeCompletion forwarding to
 * the same completion. If the list is empty, it completes at once.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceResult;
import org.fenlario.header.aliyun.storage.disk.APISyncDiskFromAliyunFromRemoteEvent;
import org.fenlario.header.aliyun.storage.disk.APISyncDiskFromAliyunFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;

// Syncs local disk records with the remote reply and cascades deletion of disks gone remotely.
class SyncDiskCallBack extends CloudBusCallBack {
    private final APISyncDiskFromAliyunFromRemoteEvent evt;
    private final IdentityZoneVO izVO;
    final AliyunDiskManagerImpl manager;
    /**
     * Ends every path of runBody: it is failed directly, succeeded directly, or handed to the
     * cascade completion.
     */
    private final Completion completion;
    private final APISyncDiskFromAliyunFromRemoteMsg msg;

    SyncDiskCallBack(AliyunDiskManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, IdentityZoneVO izVO, APISyncDiskFromAliyunFromRemoteMsg msg, APISyncDiskFromAliyunFromRemoteEvent evt, Completion completion) {
        super(backup, backups);
        this.manager = manager;
        this.izVO = izVO;
        this.msg = msg;
        this.evt = evt;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The reply is captured at index 1 of the closure's state so that runBody receives it once
        // the around advice proceeds.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SyncDiskCallBackRunClosure(new Object[]{this, reply}));
    }

    static final void runBody(SyncDiskCallBack self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
        } else {
            SyncAliyunDiskRemoteReply rpl = (SyncAliyunDiskRemoteReply) reply.castReply();
            // syncAliyunDisks must return a map holding both a "del" and an "all" list; delList is
            // dereferenced below without a null check.
            Map syncAliyunDisks = self.manager.syncAliyunDisks(rpl, self.izVO.getUuid(), self.msg.getSession().getAccountUuid());
            List delList = (List) syncAliyunDisks.get("del");
            List allList = (List) syncAliyunDisks.get("all");
            // Only the full list is placed on the event result; the entries being deleted are not
            // added to it.
            APISyncEcsInstanceResult ret = new APISyncEcsInstanceResult();
            ret.setAll(allList);
            self.evt.setResult(ret);
            // The simple class name of AliyunDiskVO serves as the issuer string handed to the
            // cascade.
            String issuer = AliyunDiskVO.class.getSimpleName();
            // Example: if two disks are gone remotely, delList has size 2, the cascade starts and
            // the method returns; the completion is then called from the cascade completion. With
            // an empty list, success is called directly below.
            if (delList.size() > 0) {
                SyncDiskCascadeCompletion syncDiskCascadeCompletion =
                        new SyncDiskCascadeCompletion(self, self.completion, new AsyncBackup[0], self.completion);
                self.manager.casf.asyncCascade("deletion.delete", issuer, delList, syncDiskCascadeCompletion);
                // Returning here keeps the direct success call below from firing while the cascade
                // is still pending.
                return;
            }
            self.completion.success();
        }
    }
}
