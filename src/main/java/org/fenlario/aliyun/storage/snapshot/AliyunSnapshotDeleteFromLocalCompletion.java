/*
 * Carries the outcome of the cascade deletion back to the workflow. Both success() and fail() wrap
 * their work in two layers of AspectJ around advice: first AsyncBackupAspect, then
 * CompletionSingleCallAspect. Each layer gets a closure whose run method calls the next static
 * helper here. The success path runs DeleteFromLocalSuccessClosure, then successSingleCall, then
 * DeleteFromLocalSingleCallSuccessClosure, and ends in triggerNext. The fail path has the same
 * shape and carries the ErrorCode through to triggerFail. Only the static helpers read the private
 * trigger.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotDeleteFromLocalCompletion extends Completion {
    final AliyunSnapshotDeleteFromLocalFlow flow;
    /**
     * The workflow step to advance or fail; only triggerNext and triggerFail read it.
     */
    private final FlowTrigger trigger;

    AliyunSnapshotDeleteFromLocalCompletion(AliyunSnapshotDeleteFromLocalFlow flow, AsyncBackup selfBackup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(selfBackup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the after advice of HasThreadContextAspect on this object, after both fields have
        // been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs through the async backup and single-call advice
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Element 0 holds the completion; this array becomes the closure's captured state.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteFromLocalSuccessClosure(args));
    }

    // restores the thread context, then runs through the async backup and single-call advice
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Element 1 carries the error code; DeleteFromLocalFailClosure reads it from state slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteFromLocalFailClosure(args));
    }

    /**
     * Innermost success step, called from DeleteFromLocalSingleCallSuccessClosure; it moves the
     * workflow on to its next step.
     */
    static final void triggerNext(AliyunSnapshotDeleteFromLocalCompletion completion) {
        completion.trigger.next();
    }

    /**
     * Second layer of the success path: hands the completion to CompletionSingleCallAspect, whose
     * closure ends in triggerNext.
     */
    static final void successSingleCall(AliyunSnapshotDeleteFromLocalCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeleteFromLocalSingleCallSuccessClosure(args));
    }

    /**
     * Innermost failure step; passes the error code to the workflow trigger unchanged.
     */
    static final void triggerFail(AliyunSnapshotDeleteFromLocalCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Second layer of the failure path; the error code rides in state slot 1 so
     * DeleteFromLocalSingleCallFailClosure can forward it to triggerFail.
     */
    static final void failSingleCall(AliyunSnapshotDeleteFromLocalCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeleteFromLocalSingleCallFailClosure(args));
    }
}
