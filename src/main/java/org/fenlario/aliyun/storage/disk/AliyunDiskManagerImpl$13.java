/*
 * Bus callback for detaching a disk from an ECS instance, running as one task of a SyncTaskChain.
 * On success it clears the instance link, marks the disk Available, drops its delete-with-instance
 * tag and saves the record. On failure it records the reply's error in the event. run() applies
 * the SetThreadContextAspect before advice and runs handleReply inside AsyncBackupAspect's around
 * advice.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APIDetachAliyunDiskFromEcsEvent;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskSystemTags;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunDiskManagerImpl$13 extends CloudBusCallBack {
    final AliyunDiskManagerImpl manager;

    private final AliyunDiskVO diskVO;

    private final APIDetachAliyunDiskFromEcsEvent event;

    /**
     * Chain this task belongs to; handleReply calls next() on it once the reply is handled.
     */
    private final SyncTaskChain taskChain;

    AliyunDiskManagerImpl$13(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, AliyunDiskVO diskVO, APIDetachAliyunDiskFromEcsEvent event, SyncTaskChain taskChain) {
        super(backup, backups);
        this.manager = impl;
        this.diskVO = diskVO;
        this.event = event;
        this.taskChain = taskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunDiskManagerImpl$13$AjcClosure1(new Object[]{this, reply}));
    }

    final static void handleReply(AliyunDiskManagerImpl$13 self, MessageReply reply) {
        if (reply.isSuccess()) {
            self.diskVO.setEcsInstanceUuid(null);
            self.diskVO.setStatus(AliyunDiskStatus.Available);
            // The delete-with-instance tag is removed because the disk is no longer linked to an
            // instance.
            AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.delete(self.diskVO.getUuid());
            // The record is saved only after the status, the cleared link and the tag removal are
            // all in place.
            self.manager.dbf.update(self.diskVO);
        } else {
            self.event.setError(reply.getError());
        }
        self.manager.bus.publish(self.event);
        // Called on both branches after publishing, so the chain is released whether the detach
        // succeeded or failed.
        self.taskChain.next();
    }
}
