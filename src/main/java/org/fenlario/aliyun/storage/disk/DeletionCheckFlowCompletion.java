/*
 * Passes the outcome of the "deletion.check" cascade to a workflow trigger through a chain of
 * AspectJ advice. success and fail call the thread-context before advice, then the async-backup
 * around advice with a closure. That closure calls successSingleCall or failSingleCall, which wrap
 * a second closure in the single-call around advice. Only that second closure calls trigger.next
 * or trigger.fail, so nothing reaches the trigger unless every around advice proceeds.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

// Callbacks run through the thread-context, async-backup and single-call aspects before reaching the trigger
class DeletionCheckFlowCompletion extends Completion {
    final DeletionCheckFlow flow;
    /**
     * Also handed to super, but the static helpers read this copy to reach next and fail.
     */
    private final FlowTrigger trigger;

    DeletionCheckFlowCompletion(DeletionCheckFlow flow, FlowTrigger trigger) {
        super(trigger);
        this.flow = flow;
        this.trigger = trigger;
        // The thread-context after advice is applied once construction has set both fields.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Before advice first, then the around advice that wraps the rest of the success path.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure state for success is just the completion in slot 0.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeletionCheckFlowCompletionSingleCallSuccessClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the completion and slot 1 the error code, which the fail closures read from
        // state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeletionCheckFlowCompletionSingleCallFailClosure(args));
    }

    /**
     * Reached only when DeletionCheckFlowCompletionTriggerNextClosure runs.
     */
    static final void successTriggerNext(DeletionCheckFlowCompletion completion) {
        completion.trigger.next();
    }

    static final void successSingleCall(DeletionCheckFlowCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeletionCheckFlowCompletionTriggerNextClosure(args));
    }

    static final void failTrigger(DeletionCheckFlowCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Mirrors successSingleCall, but the closure ends in failTrigger with the given error code.
     */
    static final void failSingleCall(DeletionCheckFlowCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeletionCheckFlowCompletionTriggerFailClosure(args));
    }
}
