/*
 * Bus callback for a disk update request. On a successful reply it saves the already modified disk
 * record, brings three system tags in line with the request's optional flags, and fills the event
 * with the disk inventory. On failure it copies the reply's error into the event. Either way, each
 * handled reply ends with one publish of the event. run() applies the SetThreadContextAspect
 * before advice and runs handleReply inside AsyncBackupAspect's around advice.
 */
package org.fenlario.aliyun.storage.disk;

import org.apache.commons.lang.BooleanUtils;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APIUpdateAliyunDiskEvent;
import org.fenlario.header.aliyun.storage.disk.APIUpdateAliyunDiskMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskSystemTags;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.tag.SystemTagCreator;

class AliyunDiskManagerImpl$12 extends CloudBusCallBack {
    final AliyunDiskManagerImpl manager;

    /**
     * Disk record carrying the requested changes; it is written with updateAndRefresh only when
     * the reply succeeds.
     */
    private final AliyunDiskVO vo;

    private final APIUpdateAliyunDiskMsg msg;

    private final APIUpdateAliyunDiskEvent event;

    AliyunDiskManagerImpl$12(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, AliyunDiskVO vo, APIUpdateAliyunDiskMsg msg, APIUpdateAliyunDiskEvent event) {
        super(backup, backups);
        this.manager = impl;
        this.vo = vo;
        this.msg = msg;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunDiskManagerImpl$12$AjcClosure1(new Object[]{this, reply}));
    }

    final static void handleReply(AliyunDiskManagerImpl$12 self, MessageReply reply) {
        if (reply.isSuccess()) {
            self.manager.dbf.updateAndRefresh(self.vo);
            // Each flag is a nullable Boolean with three cases: TRUE adds the tag if it is absent,
            // FALSE deletes it, and null leaves it alone because both BooleanUtils checks are
            // false. For example, if isDeleteAutoSnapshot() returns null, both this block and the
            // delete below are skipped.
            if (BooleanUtils.isTrue(self.msg.isDeleteAutoSnapshot()) && AliyunDiskSystemTags.DISK_AUTO_DELETED.getTag(self.msg.getUuid()) == null) {
                SystemTagCreator creator = AliyunDiskSystemTags.DISK_AUTO_DELETED.newSystemTagCreator(self.msg.getUuid());
                // The tag is created as non-inherent with recreate set. The getTag null check
                // above keeps an existing tag from being created a second time.
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
            if (BooleanUtils.isFalse(self.msg.isDeleteAutoSnapshot())) {
                AliyunDiskSystemTags.DISK_AUTO_DELETED.delete(self.msg.getUuid());
            }
            if (BooleanUtils.isTrue(self.msg.isDeleteWithInstance()) && AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.getTag(self.msg.getUuid()) == null) {
                SystemTagCreator creator = AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.newSystemTagCreator(self.msg.getUuid());
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
            if (BooleanUtils.isFalse(self.msg.isDeleteWithInstance())) {
                AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.delete(self.msg.getUuid());
            }
            // Same three-way handling as above, applied to the auto-snapshot enable flag and the
            // DISK_AUTO_ENABLE tag.
            if (BooleanUtils.isTrue(self.msg.isEnableAutoSnapshot()) && AliyunDiskSystemTags.DISK_AUTO_ENABLE.getTag(self.msg.getUuid()) == null) {
                SystemTagCreator creator = AliyunDiskSystemTags.DISK_AUTO_ENABLE.newSystemTagCreator(self.msg.getUuid());
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
            if (BooleanUtils.isFalse(self.msg.isEnableAutoSnapshot())) {
                AliyunDiskSystemTags.DISK_AUTO_ENABLE.delete(self.msg.getUuid());
            }
            self.event.setInventory(AliyunDiskInventory.valueOf(self.vo));
        } else {
            self.event.setError(reply.getError());
        }
        // Published on both branches, so the caller always receives the event, carrying either an
        // inventory or an error.
        self.manager.bus.publish(self.event);
    }
}
