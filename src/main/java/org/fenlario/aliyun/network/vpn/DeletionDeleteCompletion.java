/*
 * Reports the "deletion.delete" cascade result to a workflow step through two nested around
 * advices. success sets thread context and passes DeletionDeleteCompletionClosure3 to
 * AsyncBackupAspect. That closure calls successSingleCall, which passes
 * DeletionDeleteCompletionClosure1 to CompletionSingleCallAspect, and that closure calls
 * successNext to advance the FlowTrigger. fail follows the same path through Closure7,
 * failSingleCall, Closure5 and failNext, carrying the ErrorCode in slot 1 of each state array.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeletionDeleteCompletion extends Completion {
    final DeletionDeleteFlow flow;

    private final FlowTrigger trigger;
    /**
     * DeletionDeleteFlow passes its FlowTrigger both as the AsyncBackup given to Completion and as
     * the trigger.
     */
    DeletionDeleteCompletion(DeletionDeleteFlow flow, AsyncBackup e, AsyncBackup[] backups, FlowTrigger trigger) {
        super(e, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Called last, so the after advice receives the instance with flow and trigger set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // success and fail pass through the async-backup and single-call aspects before reaching the trigger
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new DeletionDeleteCompletionClosure3(args));
    }
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new DeletionDeleteCompletionClosure7(args));
    }

    static final void successNext(DeletionDeleteCompletion completion) {
        completion.trigger.next();
    }

    static final void successSingleCall(DeletionDeleteCompletion completion) {
        Object[] args = new Object[]{completion};
        // This wraps the innermost stage, whose closure ends in successNext.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new DeletionDeleteCompletionClosure1(args));
    }

    static final void failNext(DeletionDeleteCompletion completion, ErrorCode errorCode) {
        // Passes the ErrorCode to the trigger unchanged.
        completion.trigger.fail(errorCode);
    }

    static final void failSingleCall(DeletionDeleteCompletion completion, ErrorCode errorCode) {
        // Slot 1 holds the ErrorCode, which DeletionDeleteCompletionClosure5 reads back before
        // calling failNext.
        Object[] args = new Object[]{completion, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new DeletionDeleteCompletionClosure5(args));
    }
}
