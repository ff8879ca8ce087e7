/*
 * This completion is handed to the deletion.check cascade by AliyunNetworkServiceBase$118, and it
 * maps the cascade outcome onto the flow trigger: success calls next, and failure calls fail with
 * the error. Each public method first runs the SetThreadContextAspect before advice. It then wraps
 * its work in an AsyncBackupAspect around closure, and the body of that closure wraps the final
 * call in a CompletionSingleCallAspect closure. The trigger is therefore reached only if both
 * advices proceed.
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

class AliyunNetworkServiceBase$118$1 extends Completion {
    final AliyunNetworkServiceBase$118 this$1;
    /**
     * This is the trigger of the flow step that started the cascade. AliyunNetworkServiceBase$118
     * also passes it as the backup argument.
     */
    private final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$118$1(AliyunNetworkServiceBase$118 aliyunNetworkServiceBase$118, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = aliyunNetworkServiceBase$118;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // goes through the AsyncBackup advice, then the single-call advice, before reaching success_aroundBody0
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        // AjcClosure3 leads to success_aroundBody2, which adds the single-call layer. AjcClosure1
        // is the innermost step.
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$118$1$AjcClosure3(args));
    }

    // goes through the AsyncBackup advice, then the single-call advice, before reaching fail_aroundBody4
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 carries the error code, so each closure along the chain can read it from its
        // stored state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$118$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(AliyunNetworkServiceBase$118$1 completion) {
        // This advances the flow to its next step.
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$118$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunNetworkServiceBase$118$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$118$1 completion, ErrorCode errorCode) {
        // This ends the flow with the cascade's error code.
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$118$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunNetworkServiceBase$118$1$AjcClosure5(args));
    }
}
