/*
 * Handles the bus reply to an attach request: run sets thread context and sends this callback and
 * the reply through AsyncBackupAspect's around advice to run_aroundBody0. On success it records
 * the ECS instance UUID and In_use status on the disk row, creates system tags from the message,
 * saves the row and puts its inventory on the event. On failure it copies the reply's error onto
 * the event. Either way it publishes the event and advances the task chain.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APIAttachAliyunDiskToEcsEvent;
import org.fenlario.header.aliyun.storage.disk.APIAttachAliyunDiskToEcsMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunDiskManagerImpl$15 extends CloudBusCallBack {
    final AliyunDiskManagerImpl impl;
    private final AliyunDiskVO diskVO;
    private final String ecsUuid;
    private final APIAttachAliyunDiskToEcsMsg msg;
    private final APIAttachAliyunDiskToEcsEvent event;
    private final SyncTaskChain taskChain;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunDiskManagerImpl$15$AjcClosure1(new Object[]{this, reply}));
    }

    AliyunDiskManagerImpl$15(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, AliyunDiskVO diskVO, String ecsUuid, APIAttachAliyunDiskToEcsMsg msg, APIAttachAliyunDiskToEcsEvent event, SyncTaskChain taskChain) {
        super(backup, backups);
        this.impl = impl;
        this.diskVO = diskVO;
        this.ecsUuid = ecsUuid;
        this.msg = msg;
        this.event = event;
        this.taskChain = taskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(AliyunDiskManagerImpl$15 object, MessageReply reply) {
        if (reply.isSuccess()) {
            // The ECS UUID and status are both set on diskVO before updateAndRefresh, so the two
            // are saved in one update.
            object.diskVO.setEcsInstanceUuid(object.ecsUuid);
            object.diskVO.setStatus(AliyunDiskStatus.In_use);
            object.impl.createSystemTagsAfterAttachDisk(object.msg);
            object.impl.dbf.updateAndRefresh(object.diskVO);
            // The inventory is built from diskVO after the new ECS UUID and In_use status are set,
            // so the event reports the attached state.
            object.event.setInventory(AliyunDiskInventory.valueOf(object.diskVO));
        } else {
            object.event.setError(reply.getError());
        }

        object.impl.bus.publish(object.event);
        // next runs after publish in both branches, so a failed attach still lets the chain's
        // following task start; if publish throws, next is not reached.
        object.taskChain.next();
    }
}
