/*
 * Runs deletion of a local router interface as a chain task. run(chain) applies
 * SetThreadContextAspect before advice and then AsyncBackupAspect around advice, whose closure
 * calls runDelete. runDelete hands the message and chain to the owner's
 * deleteRouterInterfaceLocal. Both the sync signature and the name are built from the message
 * UUID.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceLocalMsg;
import org.fenlario.header.core.AsyncBackup;

class DeleteRouterInterfaceLocalTask extends ChainTask {
    final AliyunNetworkServiceBase owner;
    private final APIDeleteRouterInterfaceLocalMsg msg;

    DeleteRouterInterfaceLocalTask(AliyunNetworkServiceBase owner, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupAnnos, APIDeleteRouterInterfaceLocalMsg msg) {
        super(asyncBackupAnno, asyncBackupAnnos);
        this.owner = owner;
        this.msg = msg;
        // HasThreadContextAspect's after advice runs on the task once owner and msg are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public String getSyncSignature() {
        // Keyed on the message UUID, so tasks for the same router interface share a signature; a
        // uuid of abc gives ecs-virtual-router-interface-abc.
        return String.format("ecs-virtual-router-interface-%s", msg.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 carries the chain into DeleteRouterInterfaceLocalTaskClosure1, which reads it
        // back from there.
        Object[] state = new Object[]{this, chain};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this,
                new DeleteRouterInterfaceLocalTaskClosure1(state));
    }

    // actual task body, run inside the async-backup advice
    static final void runDelete(DeleteRouterInterfaceLocalTask task, SyncTaskChain chain) {
        // The chain is passed along so that the code finishing the deletion can call next() on it.
        task.owner.deleteRouterInterfaceLocal(task.msg, chain);
    }

    @Override
    public String getName() {
        return String.format("delete-ecs-virtual-virtual-router-interface-local-uuid-%s", msg.getUuid());
    }
}
