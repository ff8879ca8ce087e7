/*
 * Completion that finishes a hybrid key secret deletion task run by AliyunAccountBase$4 inside a
 * SyncTaskChain. On success it notifies every registered AfterDeleteHybridKeySecretExtensionPoint
 * with the message's uuid, publishes the event and advances the chain. On failure it sets the
 * error on the event, publishes it and advances the chain. The calls pass the same layers as the
 * other completions: SetThreadContextAspect before advice, AsyncBackupAspect around advice and
 * CompletionSingleCallAspect around advice, with AjcClosure objects carrying this completion and
 * any error code. Both bodies call chain.next() last, so the chain moves on only after the event
 * is published.
 */
package org.fenlario.aliyun.account;

import java.util.Iterator;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.account.APIDeleteHybridKeySecretEvent;
import org.fenlario.header.hybrid.account.APIDeleteHybridKeySecretMsg;
import org.fenlario.header.hybrid.account.AfterDeleteHybridKeySecretExtensionPoint;

class AliyunAccountBase$4$1 extends Completion {
    /**
     * Enclosing chain task, through which the outer AliyunAccountBase's plugin registry and bus
     * are reached as this$1.this$0.
     */
    final AliyunAccountBase$4 this$1;

    /**
     * Delete request; only its uuid is used, to notify the extensions.
     */
    private final APIDeleteHybridKeySecretMsg val$msg;
    /**
     * Event built by the task's run body and published on both outcomes.
     */
    private final APIDeleteHybridKeySecretEvent val$evt;
    /**
     * Chain running the enclosing task; next() is called once in each body.
     */
    private final SyncTaskChain val$chain;

    AliyunAccountBase$4$1(AliyunAccountBase$4 task, AsyncBackup backup, AsyncBackup[] otherBackups, APIDeleteHybridKeySecretMsg msg, APIDeleteHybridKeySecretEvent evt, SyncTaskChain chain) {
        super(backup, otherBackups);
        this.this$1 = task;
        this.val$msg = msg;
        this.val$evt = evt;
        this.val$chain = chain;
        // Runs HasThreadContextAspect's after advice after all four captured fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Before advice runs first; the body is reached only if the AsyncBackupAspect and
        // CompletionSingleCallAspect around advices both proceed.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] closureArgs = new Object[]{this};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunAccountBase$4$1$AjcClosure3(closureArgs));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode error = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        // closureArgs holds this completion at index 0 and the error at index 1, which the
        // closures read back as state[1].
        Object[] closureArgs = new Object[]{this, error};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunAccountBase$4$1$AjcClosure7(closureArgs));
    }

    /**
     * Real success body; extensions are notified in the order the registry lists them, and with an
     * empty list the loop is skipped.
     */
    static final void success_aroundBody0(AliyunAccountBase$4$1 self) {
        Iterator extensions = self.this$1.this$0.pluginRgty.getExtensionList(AfterDeleteHybridKeySecretExtensionPoint.class).iterator();

        while(extensions.hasNext()) {
            AfterDeleteHybridKeySecretExtensionPoint ext = (AfterDeleteHybridKeySecretExtensionPoint)extensions.next();
            // Each extension gets the uuid of the deleted secret; if one throws, publish and
            // chain.next() below are not reached in this method.
            ext.afterDeleteHybridKeySecret(self.val$msg.getUuid());
        }

        // Publishing comes after all extensions run, and chain.next() comes last so the chain
        // moves on only after the event is sent.
        self.this$1.this$0.bus.publish(self.val$evt);
        self.val$chain.next();
    }

    /**
     * Wraps the real success body in CompletionSingleCallAspect's around advice through
     * AjcClosure1.
     */
    static final void success_aroundBody2(AliyunAccountBase$4$1 self) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureArgs = new Object[]{self};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunAccountBase$4$1$AjcClosure1(closureArgs));
    }

    /**
     * Real failure body: no extensions are called, and the error is set before publish so
     * subscribers see the failed event.
     */
    static final void fail_aroundBody4(AliyunAccountBase$4$1 self, ErrorCode error) {
        self.val$evt.setError(error);
        self.this$1.this$0.bus.publish(self.val$evt);
        // The chain advances on failure too, the same as on success.
        self.val$chain.next();
    }

    /**
     * Wraps the real failure body in CompletionSingleCallAspect's around advice, passing this
     * completion and the error in AjcClosure5.
     */
    static final void fail_aroundBody6(AliyunAccountBase$4$1 self, ErrorCode error) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureArgs = new Object[]{self, error};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunAccountBase$4$1$AjcClosure5(closureArgs));
    }
}
