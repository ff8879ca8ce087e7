/*
 * Schedules the local deletion of a connection access point as a task on a synchronized chain. The
 * constructor stores the owning service and the delete message, then invokes the thread-context
 * after advice on the finished object. getSyncSignature and getName both derive their text from
 * the message uuid. run passes the task and chain through the async-backup around advice, which
 * reaches run_aroundBody0 and the service's deleteConnectionAccessPointLocal.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionAccessPointLocalMsg;
import org.fenlario.header.core.AsyncBackup;

class AliyunNetworkServiceBase$127 extends ChainTask {
    private final APIDeleteConnectionAccessPointLocalMsg val$msg;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$127(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
            APIDeleteConnectionAccessPointLocalMsg aPIDeleteConnectionAccessPointLocalMsg) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = aliyunNetworkServiceBase;
        this.val$msg = aPIDeleteConnectionAccessPointLocalMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Keyed only on the access point uuid, e.g. uuid "ap1" gives "connection-access-point-ap1", so
     * every task built from a message with that uuid yields the same signature.
     */
    public String getSyncSignature() {
        return String.format("connection-access-point-%s", this.val$msg.getUuid());
    }

    public void run(SyncTaskChain chain) {
        // restore the thread context, then run the body inside the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the task and slot 1 the chain; the closure built from this array reads them
        // back by these positions.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this,
                new AliyunNetworkServiceBase$127$AjcClosure1(args));
    }

    /**
     * Readable label that, unlike the signature, carries the delete prefix, e.g. uuid "ap1" gives
     * "delete-connection-access-point-local-uuid-ap1".
     */
    public String getName() {
        return String.format("delete-connection-access-point-local-uuid-%s", this.val$msg.getUuid());
    }

    /**
     * Hands both the message and the chain to the service; this class itself calls neither next
     * nor fail on the chain.
     */
    static final void run_aroundBody0(AliyunNetworkServiceBase$127 task, SyncTaskChain chain) {
        task.this$0.deleteConnectionAccessPointLocal(task.val$msg, chain);
    }
}
