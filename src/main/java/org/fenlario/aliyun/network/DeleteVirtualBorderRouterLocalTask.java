/*
 * Runs deletion of a local virtual border router as a chain task. run(chain) applies
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice with a closure that
 * calls runDelete. runDelete passes the message and chain to the owner's
 * deleteVirtualBorderRouterLocal. The signature and name both embed the message UUID.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteVirtualBorderRouterLocalMsg;
import org.fenlario.header.core.AsyncBackup;

class DeleteVirtualBorderRouterLocalTask extends ChainTask {
    final AliyunNetworkServiceBase owner;
    private final APIDeleteVirtualBorderRouterLocalMsg msg;

    DeleteVirtualBorderRouterLocalTask(AliyunNetworkServiceBase owner, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupAnnos, APIDeleteVirtualBorderRouterLocalMsg msg) {
        super(asyncBackupAnno, asyncBackupAnnos);
        this.owner = owner;
        this.msg = msg;
        // Applies HasThreadContextAspect's after advice once owner and msg are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public String getSyncSignature() {
        // Built from the message UUID, so tasks on the same border router share a signature; uuid
        // abc yields virtual-border-router-abc.
        return String.format("virtual-border-router-%s", msg.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The chain sits at index 1, where DeleteVirtualBorderRouterLocalTaskClosure1 reads it
        // back.
        Object[] state = new Object[]{this, chain};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this,
                new DeleteVirtualBorderRouterLocalTaskClosure1(state));
    }

    // actual task body, run inside the async-backup advice
    static final void runDelete(DeleteVirtualBorderRouterLocalTask task, SyncTaskChain chain) {
        // The chain is handed on so that whoever finishes the deletion can call next() on it.
        task.owner.deleteVirtualBorderRouterLocal(task.msg, chain);
    }

    @Override
    public String getName() {
        return String.format("delete-virtual-border-router-local-uuid-%s", msg.getUuid());
    }
}
