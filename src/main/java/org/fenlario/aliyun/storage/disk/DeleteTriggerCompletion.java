/*
 * Turns a flow trigger into a Completion: success calls next on the trigger and fail calls fail on
 * it with the error code. Each outcome passes through three layers in a fixed order. The
 * thread-context before advice runs first, then the async-backup around advice, then the
 * single-call around advice, and only the innermost step touches the trigger. Control moves
 * between layers through closure objects. Success goes from a guard-success closure to
 * guardSuccess, then through a next closure to triggerNext. Fail mirrors this with the error code
 * carried along.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

// Moves the flow on, or fails it, depending on the wrapped operation's outcome.
class DeleteTriggerCompletion extends Completion {
    private final FlowTrigger trigger;
    final DeleteDiskFlow flow;

    DeleteTriggerCompletion(DeleteDiskFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the thread-context aspect's after advice on this object as the last constructor
        // step, after every field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The before advice runs ahead of the around advice. The around advice gets a closure that
        // resumes at guardSuccess only if the advice proceeds.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new DeleteTriggerGuardSuccessClosure(new Object[]{this}));
    }

    /**
     * Second layer of the success chain: the single-call around advice gets a closure whose run
     * calls triggerNext when the advice proceeds.
     */
    static final void guardSuccess(DeleteTriggerCompletion self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new DeleteTriggerNextClosure(new Object[]{self}));
    }

    /**
     * Innermost success step, reached only through the two closures above.
     */
    static final void triggerNext(DeleteTriggerCompletion self) {
        self.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Same layering as success. The error code rides in the closure's state array at index 1,
        // next to this completion at index 0.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new DeleteTriggerGuardFailClosure(new Object[]{this, errorCode}));
    }

    /**
     * Second layer of the fail chain: the error code is passed on to the inner closure in the same
     * index-1 slot.
     */
    static final void guardFail(DeleteTriggerCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new DeleteTriggerFailClosure(new Object[]{self, errorCode}));
    }

    static final void triggerFail(DeleteTriggerCompletion self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }
}
