/*
 * Completion handed to the "deletion.check" cascade: success advances the flow trigger and failure
 * fails it with the error code. Each callback passes through three layers. First the
 * set-thread-context before-advice runs. Next the async-backup around-advice runs a closure that
 * calls the matching *Aspect helper. Then the single-call around-advice runs a closure that calls
 * the *Next helper, which alone touches the trigger. The closures read the completion from args[0]
 * and the error code from state[1], so the array layouts built here must match their casts.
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

class DeleteVpcVpnCheckCompletion extends Completion {
    final DeleteVpcVpnCheckFlow flow;
    /**
     * The only outcome sink: next() on success and fail(errorCode) on failure are both reached
     * only through the *Next helpers.
     */
    private final FlowTrigger trigger;

    DeleteVpcVpnCheckCompletion(DeleteVpcVpnCheckFlow flow, AsyncBackup asyncBackup, AsyncBackup[] chainTaskHooks, FlowTrigger trigger) {
        super(asyncBackup, chainTaskHooks);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the thread-context after-advice on the finished object; success() and fail() later
        // run the set-thread-context before-advice on this same completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // thread context and async backup advice wrap the single-call body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The async-backup advice decides when to proceed; proceeding runs
        // DeleteVpcVpnCheckCompletionSuccessAspectClosure.run, which calls successAspect.
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this completion, matching the args[0] cast in the closure.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteVpcVpnCheckCompletionSuccessAspectClosure(os));
    }

    /**
     * Innermost success step, reached only after both around-advices have proceeded.
     */
    static final void successNext(DeleteVpcVpnCheckCompletion deleteVpcVpnCheckCompletion) {
        deleteVpcVpnCheckCompletion.trigger.next();
    }

    /**
     * Wraps successNext in the single-call around-advice, so the trigger moves only if that advice
     * proceeds.
     */
    static final void successAspect(DeleteVpcVpnCheckCompletion deleteVpcVpnCheckCompletion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = deleteVpcVpnCheckCompletion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(deleteVpcVpnCheckCompletion,
                new DeleteVpcVpnCheckCompletionSuccessNextClosure(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Failure variant of each advice, with the same before, async-backup and single-call order
        // as success().
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The completion goes in slot 0 and the error code in slot 1; both fail closures read the
        // error from state[1], so swapping these slots would break the cast.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteVpcVpnCheckCompletionFailAspectClosure(os));
    }

    /**
     * Innermost failure step: the error code reaches the trigger unchanged.
     */
    static final void failNext(DeleteVpcVpnCheckCompletion deleteVpcVpnCheckCompletion,ErrorCode errorCode) {
        deleteVpcVpnCheckCompletion.trigger.fail(errorCode);
    }

    /**
     * Rebuilds the two-slot array for the next closure so the error code stays at state[1].
     */
    static final void failAspect(DeleteVpcVpnCheckCompletion deleteVpcVpnCheckCompletion,ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = deleteVpcVpnCheckCompletion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(deleteVpcVpnCheckCompletion,
                new DeleteVpcVpnCheckCompletionFailNextClosure(os));
    }
}
