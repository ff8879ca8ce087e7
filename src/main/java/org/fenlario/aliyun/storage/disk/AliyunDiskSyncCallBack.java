/*
 * Turns the reply to a disk-sync request into local state and a completion result. On a failed
 * reply the caller's completion fails at once. Otherwise the manager reconciles the remote disk
 * list for the message's zone and account, and every returned disk goes onto the sync reply. Disks
 * the manager marked for removal go through a "deletion.delete" cascade. run only enters AspectJ
 * around advice with a closure holding this and the reply, and that closure calls runInner, which
 * does the work.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerMsg;
import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunDiskSyncCallBack extends CloudBusCallBack {
    final AliyunDiskManagerImpl manager;
    private final SyncAliyunDiskInnerMsg msg;
    /**
     * Receives the full disk list in runInner before any cascade outcome is known.
     */
    private final SyncAliyunDiskInnerReply sreply;
    private final Completion completion;

    AliyunDiskSyncCallBack(AliyunDiskManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, SyncAliyunDiskInnerMsg msg, SyncAliyunDiskInnerReply sreply, Completion completion) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.sreply = sreply;
        this.completion = completion;
        // Runs after every field is assigned, so the thread-context advice is handed a fully built
        // callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // woven thread-context and async-backup advice around the callback body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunDiskSyncCallBackClosure(state));
    }

    final static void runInner(final AliyunDiskSyncCallBack self, final MessageReply reply) {
                if (!reply.isSuccess()) {
                    self.completion.fail(reply.getError());
                    return;
                }

                // The cast assumes a successful reply to this message carries a
                // SyncAliyunDiskRemoteReply; any other reply type throws ClassCastException here.
                SyncAliyunDiskRemoteReply rpl = (SyncAliyunDiskRemoteReply)reply.castReply();

                Map result = self.manager.syncAliyunDisks(rpl, self.msg.getIzUuid(), self.msg.getSession().getAccountUuid());

                // The keys "del" and "all" come from syncAliyunDisks: delList decides whether a
                // cascade runs, and allList becomes the reply inventories.
                final List delList = (List) result.get("del");
                List allList = (List) result.get("all");
                self.sreply.setInventories(allList);

                String issuer = AliyunDiskVO.class.getSimpleName();
                // With an empty delete list the completion succeeds right here; otherwise
                // AliyunDiskSyncCompletion finishes it when the cascade reports back.
                if(delList.size() > 0){
                    List ctx = delList;
                    // The caller's completion is passed both as the async backup and as the
                    // completion to relay to, with an empty backups array.
                    self.manager.casf.asyncCascade("deletion.delete",issuer,ctx,new AliyunDiskSyncCompletion(self,self.completion, new AsyncBackup[0],self.completion));
                }
                else{
                    self.completion.success();
                }
    }
}
