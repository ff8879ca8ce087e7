/*
 * Handles the reply to a remote sync request for one disk, sent after an earlier request failed
 * with a specific error code. When the sync succeeds and the reply carries properties,
 * syncDiskToDB writes them to the local record; an empty property set is only logged. When the
 * sync succeeds, the earlier failure's error is appended to the shared list; when the sync fails,
 * the sync error is appended instead. Every path ends with next, so this callback never fails the
 * flow itself.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class AliyunDiskCascadeExtension$4$1$1 extends CloudBusCallBack {
    
    private final AliyunDiskVO vo;
    private final AliyunDiskInventory inventory;
    private final ErrorCodeList errList;
    /**
     * The earlier failed reply that led to this sync, kept so its error can be recorded once the
     * sync finishes.
     */
    private final MessageReply reply;
    private final FlowTrigger trigger;
    final AliyunDiskCascadeExtension$4$1 parent;
    
    AliyunDiskCascadeExtension$4$1$1(AliyunDiskCascadeExtension$4$1 parent, AsyncBackup backup, AsyncBackup[] backups, AliyunDiskVO vo, AliyunDiskInventory inventory, ErrorCodeList errList, MessageReply reply, FlowTrigger trigger) {
		super(backup, backups);
		this.parent = parent;
		this.vo = vo;
		this.inventory = inventory;
		this.errList = errList;
		this.reply = reply;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
    
    @Override public void run(MessageReply reply1) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AliyunDiskCascadeExtension$4$1$1$AjcClosure1 closure = new AliyunDiskCascadeExtension$4$1$1$AjcClosure1(new Object[]{this,reply1});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,closure);
    }
    
    static final void run_aroundBody0(AliyunDiskCascadeExtension$4$1$1 self, MessageReply reply1) {
        if (reply1.isSuccess()) {
            SyncAliyunDiskRemoteReply rpl = reply1.castReply();
            if (!rpl.getProperties().isEmpty()) {
                // the disk still exists on aliyun, sync it to the db
                self.parent.parent.extension.syncDiskToDB(self.vo.getUuid(), rpl, self.inventory.getIdentityZoneUuid());
                AliyunDiskCascadeExtension.logger.debug(String.format("sync disk [uuid:%s] succeed", self.vo.getUuid()));
            } else {
                AliyunDiskCascadeExtension.logger.debug(String.format("sync disk [uuid:%s] succeed, the disk has been deleted on aliyun", self.vo.getUuid()));
            }
            // This runs on both the present and deleted branches, so errList holds the earlier
            // failure even when the sync succeeds.
            self.errList.getCauses().add(self.reply.getError());
        } else {
        	self.errList.getCauses().add(reply1.getError());
        }
        // Reached on every path, so a failed sync does not stop the flow; problems are carried
        // only through errList.
        self.trigger.next();
    }
}
