/*
 * Completion for a hybrid-key detach request that publishes the request's event on the owning
 * account base's bus, setting the error on it first on failure. Each entry point first runs the
 * thread-context before advice, then hands the async-backup around advice a closure. That closure
 * calls an outer body, which in turn wraps the inner body in the single-call advice. So success
 * runs success_aroundBody2 then success_aroundBody0, and fail runs fail_aroundBody6 then
 * fail_aroundBody4. The constructor calls the thread-context after advice last, once both captured
 * fields are set.
 */
package org.fenlario.aliyun.account;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.account.APIDetachHybridKeyEvent;

class AliyunAccountBase$1 extends Completion {
    /**
     * Owning account base; its bus carries the published event.
     */
    final AliyunAccountBase this$0;
    /**
     * Event published by both outcomes; fail changes it by setting the error before publishing.
     */
    private final APIDetachHybridKeyEvent val$evt;

    AliyunAccountBase$1(AliyunAccountBase aliyunAccountBase, AsyncBackup backup, AsyncBackup[] backups, final APIDetachHybridKeyEvent aPIDetachHybridKeyEvent) {
        super(backup, backups);
        this.this$0 = aliyunAccountBase;
        this.val$evt = aPIDetachHybridKeyEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs inside the async-backup advice, then the single-call guard
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunAccountBase$1$AjcClosure3(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 holds the error code so the closure can read it back from its stored state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunAccountBase$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(AliyunAccountBase$1 completion) {
        completion.this$0.bus.publish(completion.val$evt);
    }

    static final void success_aroundBody2(AliyunAccountBase$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunAccountBase$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(AliyunAccountBase$1 completion, ErrorCode errorCode) {
        // The error must be set before publish, or the event goes out without it.
        completion.val$evt.setError(errorCode);
        completion.this$0.bus.publish(completion.val$evt);
    }

    static final void fail_aroundBody6(AliyunAccountBase$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunAccountBase$1$AjcClosure5(args));
    }
}
