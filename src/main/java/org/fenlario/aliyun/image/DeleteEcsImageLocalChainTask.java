/*
 * Queues a local ECS image deletion as a chain task and routes its execution through
 * thread-context and async-backup aspects. run first calls SetThreadContextAspect's before advice.
 * It then gives AsyncBackupAspect a closure whose body, run_aroundBody0, hands the message and the
 * sync task chain to the manager's deleteEcsImageLocal.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageLocalMsg;
import org.fenlario.header.core.AsyncBackup;

class DeleteEcsImageLocalChainTask extends ChainTask {

    @Override
    public String getSyncSignature() {
        // The signature is keyed on the image uuid, e.g. uuid abc gives "ecs-image-uuid-abc", so
        // deletions of the same image share one signature.
        return String.format("ecs-image-uuid-%s",msg.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the task and slot 1 the chain; the closure reads the chain back from slot
        // 1, so this order must stay.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this,
                new DeleteEcsImageLocalChainTask$AjcClosure1(args));
    }

    @Override
    public String getName() {
        return String.format("delete-ecs-image-local-%s",msg.getUuid());
    }

    /**
     * The task's real work, reached only through the closure built in run.
     */
    static final void run_aroundBody0(DeleteEcsImageLocalChainTask task, SyncTaskChain chain) {
        task.manager.deleteEcsImageLocal(task.msg,chain);
    }

    private final APIDeleteEcsImageLocalMsg msg;
    final EcsImageManagerImpl manager;

    DeleteEcsImageLocalChainTask(EcsImageManagerImpl manager, AsyncBackup parent, AsyncBackup[] backups, APIDeleteEcsImageLocalMsg msg) {
        super(parent, backups);
        this.manager = manager;
        this.msg = msg;
        // HasThreadContextAspect's after advice is called last, once manager and msg are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
