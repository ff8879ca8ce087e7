/*
 * Wraps a detach request for one Aliyun disk as a chain task. run applies the
 * SetThreadContextAspect before advice, then hands a closure over this task and the chain to
 * AsyncBackupAspect's around advice. run_aroundBody2 passes a second closure through
 * LogSafeAspect's around advice, and run_aroundBody0 calls impl.detachAliyunDisk with the stored
 * message, disk row and chain. The task's name and its sync signature are both built from the
 * disk's ECS instance UUID.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.aliyun.storage.disk.APIDetachAliyunDiskFromEcsMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;

class AliyunDiskManagerImpl$14 extends ChainTask {
    final AliyunDiskManagerImpl impl;
    private final APIDetachAliyunDiskFromEcsMsg msg;
    private final AliyunDiskVO diskVO;

    /**
     * The signature equals getName, so two detach tasks for disks on the same ECS instance share a
     * signature, while an attach task for that instance ("attach-…") never matches it.
     */
    public String getSyncSignature() {
        return this.getName();
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new AliyunDiskManagerImpl$14$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        // Example: ECS UUID "e1" gives "detach-aliyun-disk-from-ecs-e1"; a null ECS UUID gives
        // "detach-aliyun-disk-from-ecs-null", since String.format prints null as "null".
        return String.format("detach-aliyun-disk-from-ecs-%s", this.diskVO.getEcsInstanceUuid());
    }

    AliyunDiskManagerImpl$14(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIDetachAliyunDiskFromEcsMsg msg, AliyunDiskVO diskVO) {
        super(backup, backups);
        this.impl = impl;
        this.msg = msg;
        this.diskVO = diskVO;
        // The finally makes the PassMaskWordsAspect advice run even if the HasThreadContextAspect
        // advice throws; both run only after super and the field assignments.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    static final void run_aroundBody0(AliyunDiskManagerImpl$14 object, SyncTaskChain chain) {
        // The chain is passed on rather than advanced here, so calling next is left to
        // detachAliyunDisk.
        object.impl.detachAliyunDisk(object.msg, object.diskVO, chain);
    }

    static final void run_aroundBody2(AliyunDiskManagerImpl$14 object, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(object, new AliyunDiskManagerImpl$14$AjcClosure1(new Object[]{object, chain}));
    }
}
