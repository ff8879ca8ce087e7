/*
 * Completion given to the cascade call in AliyunVpcVpnBase$39. It turns the cascade result into
 * the next move of the surrounding flow: success ends in trigger.next() and failure ends in
 * trigger.fail(errorCode). Each public callback first runs the thread-context before advice and
 * then hands itself to AsyncBackupAspect around advice, wrapped in a closure. That closure calls
 * success_aroundBody2 or fail_aroundBody6, which wrap the call again for
 * CompletionSingleCallAspect. Only if both around advices proceed through their closures does the
 * call reach success_aroundBody0 or fail_aroundBody4, which act on the stored trigger.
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

class AliyunVpcVpnBase$39$1 extends Completion {
    final AliyunVpcVpnBase$39 flow;
    /**
     * Flow step to resume. AliyunVpcVpnBase$39 also passes this same trigger to the superclass as
     * the AsyncBackup.
     */
    private final FlowTrigger trigger;

    AliyunVpcVpnBase$39$1(AliyunVpcVpnBase$39 flow, AsyncBackup __cfg, AsyncBackup[] __cfgs, FlowTrigger trigger) {
        super(__cfg, __cfgs);
        this.flow = flow;
        this.trigger = trigger;
        // Called last, after both fields are assigned, so the aspect receives an object whose
        // trigger is already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure keeps this one-element array as its state and later passes the completion on
        // to success_aroundBody2.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunVpcVpnBase$39$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // For fail(e) the array is {this, e}; the closure keeps it, so the error code reaches
        // fail_aroundBody6 through the closure state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunVpcVpnBase$39$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(AliyunVpcVpnBase$39$1 completion) {
        completion.trigger.next();
    }

    // makes sure the completion is only called once
    static final void success_aroundBody2(AliyunVpcVpnBase$39$1 onceCompletion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = onceCompletion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(onceCompletion,
                new AliyunVpcVpnBase$39$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(AliyunVpcVpnBase$39$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    // makes sure the completion is only called once
    static final void fail_aroundBody6(AliyunVpcVpnBase$39$1 onceCompletion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = onceCompletion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(onceCompletion,
                new AliyunVpcVpnBase$39$1$AjcClosure5(args));
    }
}
