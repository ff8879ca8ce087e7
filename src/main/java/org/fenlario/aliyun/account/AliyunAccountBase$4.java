/*
 * Chain task that deletes a hybrid key secret for the captured message, keyed to that message's
 * uuid. run() passes SetThreadContextAspect's before advice, AsyncBackupAspect's around advice and
 * LogSafeAspect's around advice before run_aroundBody0. That body builds the reply event and hands
 * the outer accessor access$2 a new AliyunAccountBase$4$1 completion. The completion publishes the
 * event and advances the chain. The chain is given to that completion both as its backup and as
 * the chain to advance.
 */
package org.fenlario.aliyun.account;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.hybrid.account.APIDeleteHybridKeySecretEvent;
import org.fenlario.header.hybrid.account.APIDeleteHybridKeySecretMsg;

class AliyunAccountBase$4 extends ChainTask {
    final AliyunAccountBase this$0;

    /**
     * Delete request; its uuid keys the sync signature and the name, and its id seeds the reply
     * event.
     */
    private final APIDeleteHybridKeySecretMsg val$msg;

    AliyunAccountBase$4(AliyunAccountBase outer, AsyncBackup backup, AsyncBackup[] otherBackups, APIDeleteHybridKeySecretMsg msg) {
        super(backup, otherBackups);
        this.this$0 = outer;
        this.val$msg = msg;
        try {
            // After advices on construction; the finally block makes PassMaskWordsAspect's advice
            // run even if HasThreadContextAspect's advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }

    }

    /**
     * Tasks whose signatures match are serialized by the chain; uuid "abc" yields "uuid-abc".
     */
    public String getSyncSignature() {
        return String.format("uuid-%s", this.val$msg.getUuid());
    }

    public void run(SyncTaskChain chain) {
        SyncTaskChain taskChain = chain;
        // Before advice first, then the around layers; closureArgs holds this task at index 0 and
        // the chain at index 1.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] closureArgs = new Object[]{this, taskChain};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new AliyunAccountBase$4$AjcClosure3(closureArgs));
    }

    /**
     * Readable task name, for example "delete-aliyun-ak-abc" for uuid "abc".
     */
    public String getName() {
        return String.format("delete-aliyun-ak-%s", this.val$msg.getUuid());
    }

    /**
     * Real task body; it does not call chain.next() itself, because the AliyunAccountBase$4$1
     * completion calls it on both outcomes.
     */
    static final void run_aroundBody0(AliyunAccountBase$4 self, SyncTaskChain chain) {
        APIDeleteHybridKeySecretEvent evt = new APIDeleteHybridKeySecretEvent(self.val$msg.getId());
        // The chain is passed twice: as the completion's backup and as the chain it advances.
        AliyunAccountBase.access$2(self.this$0,
                new AliyunAccountBase$4$1(self, chain, new AsyncBackup[0], self.val$msg, evt, chain));
    }

    /**
     * Wraps the real body in LogSafeAspect's around advice through AjcClosure1.
     */
    static final void run_aroundBody2(AliyunAccountBase$4 self, SyncTaskChain chain) {
        LogSafeAspect logSafeAspect = LogSafeAspect.aspectOf();
        Object[] closureArgs = new Object[]{self, chain};
        logSafeAspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new AliyunAccountBase$4$AjcClosure1(closureArgs));
    }
}
