/*
 * Completion for the deletion.delete cascade, reporting the cascade's result to the workflow
 * trigger it holds. Each callback first runs a thread-context before-advice, then an outer
 * AsyncBackupAspect around-advice whose closure calls the matching _aroundBody2 or _aroundBody6
 * method, which wraps the final body in a CompletionSingleCallAspect around-advice. Only that
 * innermost body touches the trigger: next() on success, fail(errorCode) on failure.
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

class AliyunNetworkServiceBase$64$1
extends Completion {
    final AliyunNetworkServiceBase$64 this$1;
    /**
     * Trigger of the flow step that started the cascade; this completion ends that step by calling
     * next or fail on it.
     */
    private final FlowTrigger val$trigger;

    @Override
    public void success() {
        // Runs before the around-advice chain is entered, on each success call.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure holds only this, which is all the chain needs to reach success_aroundBody2.
        AliyunNetworkServiceBase$64$1$AjcClosure3 ajcClosure3 = new AliyunNetworkServiceBase$64$1$AjcClosure3(new Object[]{this});
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, ajcClosure3);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error code sits at index 1 of this array, the slot from which the closure's run
        // reads it.
        AliyunNetworkServiceBase$64$1$AjcClosure7 ajcClosure7 = new AliyunNetworkServiceBase$64$1$AjcClosure7(new Object[]{this, errorCode});
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, ajcClosure7);
    }

    AliyunNetworkServiceBase$64$1(AliyunNetworkServiceBase$64 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArray);
        this.this$1 = flow;
        this.val$trigger = flowTrigger;
        // Runs after both fields are set, so the advice is handed a fully initialised completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Innermost success body: the cascade has finished, so the flow moves on to its next step.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$64$1 completion) {
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$64$1 completion) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        // The nested closure reaches success_aroundBody0 only if the single-call advice proceeds
        // through it.
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunNetworkServiceBase$64$1$AjcClosure1(new Object[]{completion}));
    }

    /**
     * Innermost failure body: the cascade's error code becomes the failure of this flow step.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$64$1 completion, ErrorCode errorCode) {
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$64$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunNetworkServiceBase$64$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
