/*
 * Completion that reports the outcome of an asynchronous step by publishing the captured
 * APIAttachHybridKeyEvent on the outer object's bus. success() and fail() first run
 * SetThreadContextAspect's before advice and then pass a closure to AsyncBackupAspect's around
 * advice. That closure reaches success_aroundBody2 or fail_aroundBody6, which wrap the real
 * bodies, success_aroundBody0 and fail_aroundBody4, in CompletionSingleCallAspect's around advice.
 * A body runs only if both around advices proceed. The closures get the completion at index 0 and,
 * on failure, the error code at index 1.
 */
package org.fenlario.aliyun.account;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.account.APIAttachHybridKeyEvent;

class AliyunAccountBase$2 extends Completion {
    /**
     * Outer instance, used for its bus and for the access$0 accessor.
     */
    final AliyunAccountBase this$0;

    /**
     * The same event instance is published on both paths; only fail sets an error on it.
     */
    private final APIAttachHybridKeyEvent val$evt;

    AliyunAccountBase$2(AliyunAccountBase outer, AsyncBackup backup, AsyncBackup[] otherBackups, APIAttachHybridKeyEvent evt) {
        super(backup, otherBackups);
        this.this$0 = outer;
        this.val$evt = evt;
        // Runs HasThreadContextAspect's after advice on this completion, after both fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Entry point for success; the before advice runs first, then the closure carries only this
     * completion into the around advice.
     */
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] closureArgs = new Object[]{this};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunAccountBase$2$AjcClosure3(closureArgs));
    }

    /**
     * Entry point for failure; the error is stored at index 1 of closureArgs so the closures can
     * read it back from state[1].
     */
    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode error = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] closureArgs = new Object[]{this, error};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunAccountBase$2$AjcClosure7(closureArgs));
    }

    /**
     * Real success body, reached through AjcClosure1.
     */
    static final void success_aroundBody0(AliyunAccountBase$2 self) {
        // Calls the outer accessor with true and a NopeCompletion that has no backups; the event
        // is published as soon as that call returns, not from that completion.
        AliyunAccountBase.access$0(self.this$0, true, new NopeCompletion(new AsyncBackup[0]));
        self.this$0.bus.publish(self.val$evt);
    }

    /**
     * Inner success wrapper, reached from AjcClosure3, that passes AjcClosure1 to
     * CompletionSingleCallAspect's around advice.
     */
    static final void success_aroundBody2(AliyunAccountBase$2 self) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureArgs = new Object[]{self};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunAccountBase$2$AjcClosure1(closureArgs));
    }

    /**
     * Real failure body; setting the error before publish makes subscribers receive the event in
     * its failed state.
     */
    static final void fail_aroundBody4(AliyunAccountBase$2 self, ErrorCode error) {
        self.val$evt.setError(error);
        self.this$0.bus.publish(self.val$evt);
    }

    /**
     * Inner failure wrapper, reached from AjcClosure7, that passes the same completion and error
     * on in AjcClosure5.
     */
    static final void fail_aroundBody6(AliyunAccountBase$2 self, ErrorCode error) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureArgs = new Object[]{self, error};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunAccountBase$2$AjcClosure5(closureArgs));
    }
}
