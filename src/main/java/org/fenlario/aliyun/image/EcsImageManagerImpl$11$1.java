/*
 * Completion for the local cascade delete that turns its outcome into a flow decision: success
 * advances the trigger, and failure fails it with the given error code. success() and fail() each
 * call SetThreadContextAspect's before advice and hand a closure to AsyncBackupAspect's around
 * advice. AjcClosure3 or AjcClosure7 then runs success_aroundBody2 or fail_aroundBody6, which wrap
 * the real body in CompletionSingleCallAspect's around advice via AjcClosure1 or AjcClosure5. The
 * trigger captured at construction is the only state both paths use.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class EcsImageManagerImpl$11$1 extends Completion {
	final EcsImageManagerImpl$11 flow;
	
    private final FlowTrigger trigger;

    EcsImageManagerImpl$11$1(EcsImageManagerImpl$11 flow, AsyncBackup backup, AsyncBackup[] tail, FlowTrigger trigger) {
        super(backup, tail);
        this.flow = flow;
        this.trigger = trigger;
        // Runs once trigger is set, so the advice sees a complete object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsImageManagerImpl$11$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Slot 1 holds the error code that AjcClosure7 reads from its captured state;
        // fail_aroundBody6 builds the same layout for AjcClosure5.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsImageManagerImpl$11$1$AjcClosure7(args));
    }

    // body of success(), run inside the single-call guard
    static final void success_aroundBody0(EcsImageManagerImpl$11$1 completion) {
        // Moves the flow to its next step; nothing else is recorded on success.
        completion.trigger.next();
    }

    static final void success_aroundBody2(EcsImageManagerImpl$11$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new EcsImageManagerImpl$11$1$AjcClosure1(args));
    }

    // body of fail(), run inside the single-call guard
    static final void fail_aroundBody4(EcsImageManagerImpl$11$1 completion, ErrorCode errorCode) {
        // Passes the cascade's error code to the flow unchanged.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(EcsImageManagerImpl$11$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new EcsImageManagerImpl$11$1$AjcClosure5(args));
    }
}
