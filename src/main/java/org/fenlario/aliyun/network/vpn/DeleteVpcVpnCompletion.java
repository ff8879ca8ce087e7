/*
 * Completion handed to the "deletion.delete" cascade. On success it advances the flow trigger, and
 * on failure it fails the trigger with the error code. Each callback first runs the
 * set-thread-context before-advice and then the async-backup around-advice. That advice's closure
 * calls an *Aspect helper, which wraps the *Next helper in the single-call around-advice. The
 * completion travels in slot 0 and the error code in slot 1 of the closure state arrays, and the
 * four DeleteVpcVpnCompletion*Closure classes cast by that layout.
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

class DeleteVpcVpnCompletion extends Completion {
    final DeleteVpcVpnFlow flow;
    /**
     * Reached only from successNext and failNext, the innermost layer of each callback.
     */
    private final FlowTrigger trigger;

    DeleteVpcVpnCompletion(DeleteVpcVpnFlow flow, AsyncBackup asyncBackup, AsyncBackup[] chainTaskHooks, FlowTrigger trigger) {
        super(asyncBackup, chainTaskHooks);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the thread-context after-advice once the fields are set; the before-advice in
        // success() and fail() acts on this same object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // thread context and async backup advice wrap the single-call body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The one-slot array holds this completion for the closure's args[0] cast.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteVpcVpnCompletionSuccessAspectClosure(os));
    }

    /**
     * Innermost success step: advances the flow chain once every wrapping advice has proceeded.
     */
    static final void successNext(DeleteVpcVpnCompletion deleteVpcVpnCompletion) {
        deleteVpcVpnCompletion.trigger.next();
    }

    /**
     * Wraps successNext in the single-call around-advice; if that advice does not proceed, the
     * trigger is not advanced.
     */
    static final void successAspect(DeleteVpcVpnCompletion deleteVpcVpnCompletion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = deleteVpcVpnCompletion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(deleteVpcVpnCompletion,
                new DeleteVpcVpnCompletionSuccessNextClosure(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Order matters: the completion goes in slot 0 and the error in slot 1, because the
        // closures read state[1] as an ErrorCode.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteVpcVpnCompletionFailAspectClosure(os));
    }

    /**
     * Passes the error code unchanged to the trigger.
     */
    static final void failNext(DeleteVpcVpnCompletion deleteVpcVpnCompletion,ErrorCode errorCode) {
        deleteVpcVpnCompletion.trigger.fail(errorCode);
    }

    /**
     * Repeats the two-slot layout for the inner closure so failNext receives the same error code.
     */
    static final void failAspect(DeleteVpcVpnCompletion deleteVpcVpnCompletion,ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = deleteVpcVpnCompletion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(deleteVpcVpnCompletion,
                new DeleteVpcVpnCompletionFailNextClosure(os));
    }
}
