/*
 * Completion handed to an asynchronous cascade call; it relays the outcome to a flow step's
 * FlowTrigger. Success moves the flow on with next, and fail passes the ErrorCode to trigger.fail.
 * Each public callback first runs a SetThreadContextAspect before-advice. It then passes through
 * two nested around-advices, AsyncBackupAspect outside and CompletionSingleCallAspect inside, each
 * given a closure that calls the next static body. The success chain is success, AjcClosure3,
 * success_aroundBody2, AjcClosure1, success_aroundBody0. The fail chain is fail, AjcClosure7,
 * fail_aroundBody6, AjcClosure5, fail_aroundBody4.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$57$1 extends Completion {
    AliyunNetworkServiceBase$57$1(AliyunNetworkServiceBase$57 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Runs after outer and trigger are stored, as the constructor's last step.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this completion, matching the cast the closures apply to the first element
        // of their run argument.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$57$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The error code sits at index 1, where AjcClosure5 and AjcClosure7 read it from their
        // stored state.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$57$1$AjcClosure7(args));
    }

    /**
     * Innermost success body: the only place the success path touches the flow, by calling
     * trigger.next.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$57$1 completion) {
        completion.trigger.next();
    }

    // guards the success path so the completion is only called once
    static final void success_aroundBody2(AliyunNetworkServiceBase$57$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new AliyunNetworkServiceBase$57$1$AjcClosure1(args));
    }

    /**
     * Innermost failure body: the same ErrorCode given to fail reaches trigger.fail unchanged.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$57$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    // guards the failure path so the completion is only called once
    static final void fail_aroundBody6(AliyunNetworkServiceBase$57$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new AliyunNetworkServiceBase$57$1$AjcClosure5(args));
    }

    final AliyunNetworkServiceBase$57 outer;
    /**
     * Target of both paths; its next or fail is the final effect of every callback.
     */
    private final FlowTrigger trigger;
}
