/*
 * Turns the end of the cascade started in DeleteCascadeFlow into a workflow step result: success
 * advances the FlowTrigger and failure fails it with the same error code. Calls pass through
 * AsyncBackupAspect advice with a guarded closure, then CompletionSingleCallAspect advice with an
 * inner closure. Only that inner closure reaches doSuccess or doFail, the sole places that touch
 * the trigger. The flow does not move on until one of them runs.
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

class DeleteCascadeCompletion extends Completion {
    final DeleteCascadeFlow flow;
    /**
     * The trigger of the flow step that started the cascade; next and fail on it decide whether
     * the workflow continues or goes to its error handler.
     */
    private final FlowTrigger trigger;

    DeleteCascadeCompletion(DeleteCascadeFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        // DeleteCascadeFlow passes the trigger itself as the backup, with an empty backups array.
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // woven thread-context and async-backup advice around the guarded call
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new DeleteCascadeCompletionGuardedSuccessClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, errorCode};
        // The error code rides in state[1] through both closure layers to doFail.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new DeleteCascadeCompletionGuardedFailClosure(state));
    }

    final static void doSuccess(final DeleteCascadeCompletion self) {
                // Moves the workflow past DeleteCascadeFlow; reached only through the single-call
                // advice in doSuccessGuarded.
                self.trigger.next();
    }

    // ensures the trigger is called only once
    final static void doSuccessGuarded(final DeleteCascadeCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{self};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new DeleteCascadeCompletionSuccessClosure(state));
    }

    final static void doFail(final DeleteCascadeCompletion self, final ErrorCode errorCode) {
                // Fails the workflow, which hands errorCode to the flow's error handler, such as
                // DeleteErrorHandler.
                self.trigger.fail(errorCode);
    }

    /**
     * Mirrors doSuccessGuarded, with the error code added to the closure state.
     */
    final static void doFailGuarded(final DeleteCascadeCompletion self, final ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new DeleteCascadeCompletionFailClosure(state));
    }
}
