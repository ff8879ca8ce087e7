/*
 * Completion for the deletion-check cascade that turns its outcome into a flow step: success calls
 * next on the FlowTrigger, and fail passes the ErrorCode to trigger.fail. Each public call first
 * runs the SetThreadContextAspect before advice. It then passes through two nested around advices,
 * AsyncBackupAspect outside and CompletionSingleCallAspect inside, before reaching the body that
 * touches the trigger. Each call builds a fresh argument array holding this at index 0 and, for
 * fail, the error code at index 1, and the closures read from it.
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

class CheckDeletionCompletion extends Completion {

    final CheckDeletionFlow owner;
    /**
     * Trigger of the running flow step; a success ends in next on it, and a failure ends in fail
     * with the error code.
     */
    private final FlowTrigger trigger;

    CheckDeletionCompletion(CheckDeletionFlow owner, AsyncBackup thiz, AsyncBackup[] backups, FlowTrigger trigger) {
        super(thiz, backups);
        this.owner = owner;
        this.trigger = trigger;
        // Runs the thread-context aspect's after advice on the finished instance; success and fail
        // later call SetThreadContextAspect before their advice chain.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven dispatch: the aspects wrap the actual bodies in the *_aroundBody methods below.
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closures cast index 0 back to the completion, so it must hold this.
        Object[] args = new Object[1];
        args[0] = this;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CheckDeletionCompletion$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Index 1 carries the error code; the fail closures read it back from their stored array.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CheckDeletionCompletion$AjcClosure7(args));
    }

    static final void success_aroundBody0(CheckDeletionCompletion completion) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(CheckDeletionCompletion completion) {
        // Second layer: it hands the real body to CompletionSingleCallAspect, whose closure runs
        // success_aroundBody0.
        Object[] args = new Object[1];
        args[0] = completion;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CheckDeletionCompletion$AjcClosure1(args));
    }

    static final void fail_aroundBody4(CheckDeletionCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CheckDeletionCompletion completion, ErrorCode errorCode) {
        // Same layout as in fail: completion at 0 and error code at 1, matching what the innermost
        // fail closure reads.
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CheckDeletionCompletion$AjcClosure5(args));
    }
}
