/*
 * Completion for the deletion.delete cascade that maps its result onto the flow: success calls
 * next on the FlowTrigger, and fail passes the ErrorCode to trigger.fail. Public calls first set
 * thread context. They then go through AsyncBackupAspect and, nested inside it,
 * CompletionSingleCallAspect, and each layer gets a closure that calls the next static body. Each
 * call builds a fresh argument array with this at index 0 and, for fail, the error code at index
 * 1.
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

class DeleteCascadeCompletion extends Completion {
    final DeleteCascadeFlow owner;
    /**
     * Trigger of the delete step; only the innermost bodies call next or fail on it.
     */
    private final FlowTrigger trigger;

    DeleteCascadeCompletion(DeleteCascadeFlow owner, AsyncBackup thiz, AsyncBackup[] backups, FlowTrigger trigger) {
        super(thiz, backups);
        this.owner = owner;
        this.trigger = trigger;
        // Runs the thread-context aspect's after advice once construction is complete, before any
        // success or fail call.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven dispatch: the aspects wrap the actual bodies in the *_aroundBody methods below.
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[1];
        args[0] = this;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteCascadeCompletion$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closures expect the completion at index 0 and the error code at index 1, so this
        // order must not change.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteCascadeCompletion$AjcClosure7(args));
    }

    static final void success_aroundBody0(DeleteCascadeCompletion completion) {
        completion.trigger.next();
    }

    /**
     * Inner layer: it wraps success_aroundBody0 in CompletionSingleCallAspect's around advice.
     */
    static final void success_aroundBody2(DeleteCascadeCompletion completion) {
        Object[] args = new Object[1];
        args[0] = completion;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeleteCascadeCompletion$AjcClosure1(args));
    }

    static final void fail_aroundBody4(DeleteCascadeCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Inner layer for failure: CompletionSingleCallAspect's closure reads the error code back from
     * index 1 of this array.
     */
    static final void fail_aroundBody6(DeleteCascadeCompletion completion, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeleteCascadeCompletion$AjcClosure5(args));
    }
}
