/*
 * Completion for the deletion.check cascade started by flow $6: success moves the captured
 * FlowTrigger to its next step, and fail fails it with the cascade's error code. Each public
 * callback sets thread context, then goes through two nested around-advice layers.
 * AsyncBackupAspect runs a closure that reaches success_aroundBody2 or fail_aroundBody6. That
 * method wraps a second closure in CompletionSingleCallAspect, which finally reaches
 * success_aroundBody0 or fail_aroundBody4, where the trigger is called. The closures find this
 * completion at index 0 and the error code at index 1 of their arrays, so those slots must keep
 * that order.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$6$1 extends Completion {
    final AliyunConnectionManagerImpl$6 this$1;
    private final FlowTrigger val$trigger;

    /**
     * $6 passes its trigger twice, once as req for Completion and once as the trigger the bodies
     * call.
     */
    AliyunConnectionManagerImpl$6$1(AliyunConnectionManagerImpl$6 aliyunConnectionManagerImpl$6, AsyncBackup req, AsyncBackup[] rsp, FlowTrigger flowTrigger) {
        super(req, rsp);
        this.this$1 = aliyunConnectionManagerImpl$6;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // the body runs inside the async-backup aspect through the closure
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunConnectionManagerImpl$6$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 must hold this completion and slot 1 the error code, because AjcClosure7 reads
        // the code from state[1].
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunConnectionManagerImpl$6$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(AliyunConnectionManagerImpl$6$1 completion) {
        // This is reached only after both aspects proceed, and next() lets the workflow go on to
        // its following step.
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(AliyunConnectionManagerImpl$6$1 completion) {
        // guards the completion against being called more than once
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new AliyunConnectionManagerImpl$6$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(AliyunConnectionManagerImpl$6$1 completion, ErrorCode errorCode) {
        // This stops the workflow with the cascade's error instead of advancing it.
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunConnectionManagerImpl$6$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // AjcClosure5 reads the same layout, with the completion at index 0 and the error code at
        // index 1.
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new AliyunConnectionManagerImpl$6$1$AjcClosure5(args));
    }
}
