/*
 * Forwards a Completion outcome to a FlowTrigger owned by an AliyunNetworkExtension$12 flow:
 * success calls next, and fail passes the same error code to the trigger's fail. Both calls run
 * SetThreadContextAspect before-advice first. Then AsyncBackupAspect around-advice runs Closure3
 * or Closure7, which call success_aroundBody2 or fail_aroundBody6. Those add
 * CompletionSingleCallAspect advice with Closure1 or Closure5, which reach the bodies that touch
 * the trigger.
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

class TriggerCompletion extends Completion {
    final AliyunNetworkExtension$12 flow;
    private final FlowTrigger trigger;

    /**
     * thiz and targets go to Completion. The thread-context after-advice runs once flow and
     * trigger are set.
     */
    TriggerCompletion(AliyunNetworkExtension$12 flow, AsyncBackup thiz, AsyncBackup[] targets, FlowTrigger trigger) {
        super(thiz, targets);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new TriggerCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new TriggerCompletionAjcClosure7(args));
    }

    // bodies of success() and fail(), invoked through the aspect closures
    static final void success_aroundBody0(TriggerCompletion completion) {
        completion.trigger.next();
    }

    /**
     * Second layer for success: trigger.next runs only if CompletionSingleCallAspect invokes
     * Closure1.
     */
    static final void success_aroundBody2(TriggerCompletion completion) {
        Object[] args = new Object[]{completion};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new TriggerCompletionAjcClosure1(args));
    }

    static final void fail_aroundBody4(TriggerCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Second layer for fail: Closure5 carries the error code in state slot 1 through to
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(TriggerCompletion completion, ErrorCode errorCode) {
        Object[] args = new Object[]{completion, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new TriggerCompletionAjcClosure5(args));
    }
}
