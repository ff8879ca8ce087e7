/*
 * Queues an attach request as a chain task. run sets thread context, then AsyncBackupAspect's
 * around advice runs AjcClosure3, which calls run_aroundBody2. That step wraps AjcClosure1 in
 * LogSafeAspect's around advice, and AjcClosure1 reaches run_aroundBody0, which calls
 * impl.attachAliyunDisk with the message and chain. The name and sync signature come from the
 * target ECS UUID.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.aliyun.storage.disk.APIAttachAliyunDiskToEcsMsg;
import org.fenlario.header.core.AsyncBackup;

class AliyunDiskManagerImpl$16 extends ChainTask {
    final AliyunDiskManagerImpl impl;
    private final APIAttachAliyunDiskToEcsMsg msg;

    public String getSyncSignature() {
        return this.getName();
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new AliyunDiskManagerImpl$16$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        // Example: ECS UUID "e1" gives "attach-aliyun-disk-to-ecs-e1"; since getSyncSignature
        // returns this, attach tasks for the same instance share a signature.
        return String.format("attach-aliyun-disk-to-ecs-%s", this.msg.getEcsUuid());
    }

    AliyunDiskManagerImpl$16(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIAttachAliyunDiskToEcsMsg msg) {
        super(backup, backups);
        this.impl = impl;
        this.msg = msg;
        // The finally runs the PassMaskWordsAspect advice even when the HasThreadContextAspect
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    static final void run_aroundBody0(AliyunDiskManagerImpl$16 object, SyncTaskChain chain) {
        // The chain goes along with the message and is not advanced here, leaving next to
        // attachAliyunDisk.
        object.impl.attachAliyunDisk(object.msg, chain);
    }

    static final void run_aroundBody2(AliyunDiskManagerImpl$16 object, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(object, new AliyunDiskManagerImpl$16$AjcClosure1(new Object[]{object, chain}));
    }
}
