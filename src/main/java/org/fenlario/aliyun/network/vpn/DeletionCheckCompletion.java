/*
 * Completion for the "deletion.check" cascade that finishes a workflow step. Each callback sets
 * thread context, then packs itself (plus the ErrorCode on failure) into a closure for
 * AsyncBackupAspect's around advice. successSingleCall and failSingleCall wrap the completion
 * again for CompletionSingleCallAspect's around advice. successNext and failNext make the final
 * call on the FlowTrigger: next to continue the flow, fail with the error.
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

class DeletionCheckCompletion extends Completion {
    final DeletionCheckFlow flow;

    private final FlowTrigger trigger;
    /**
     * The AsyncBackup goes to Completion; DeletionCheckFlow passes its FlowTrigger both for it and
     * for the trigger parameter.
     */
    DeletionCheckCompletion(DeletionCheckFlow flow, AsyncBackup e, AsyncBackup[] backups, FlowTrigger trigger) {
        super(e, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs after the fields are assigned, so the after advice receives a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // success and fail pass through the async-backup and single-call aspects before reaching the trigger
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new DeletionCheckCompletionClosure3(args));
    }
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Slot 0 is the completion and slot 1 the ErrorCode.
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new DeletionCheckCompletionClosure7(args));
    }

    static final void successNext(DeletionCheckCompletion completion) {
        // next hands control to the following flow step.
        completion.trigger.next();
    }

    static final void successSingleCall(DeletionCheckCompletion completion) {
        Object[] args = new Object[]{completion};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new DeletionCheckCompletionClosure1(args));
    }

    static final void failNext(DeletionCheckCompletion completion, ErrorCode errorCode) {
        // The ErrorCode reaches the trigger unchanged.
        completion.trigger.fail(errorCode);
    }

    static final void failSingleCall(DeletionCheckCompletion completion, ErrorCode errorCode) {
        // Slot 1 keeps the ErrorCode for the single-call stage.
        Object[] args = new Object[]{completion, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new DeletionCheckCompletionClosure5(args));
    }
}
