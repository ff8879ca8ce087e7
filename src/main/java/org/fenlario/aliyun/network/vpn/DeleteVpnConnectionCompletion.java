/*
 * Completion for the "deletion.delete" cascade that SyncVpnConnectionCallback starts when a sync
 * reports VPN connections to remove. It ends the sync step: success calls trigger.next() and
 * failure calls trigger.fail(errorCode). A callback first runs the thread-context before advice
 * and then goes through AsyncBackupAspect around advice, via DeleteVpnConnectionCompletionClosure3
 * or Closure7. It then goes through CompletionSingleCallAspect around advice, via
 * successSingleCall or failSingleCall with Closure1 or Closure5. Only then does it reach
 * successNext or failTrigger, so the trigger changes only if both around advices proceed.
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

class DeleteVpnConnectionCompletion extends Completion {
    /**
     * The callback that started the deletion; handleReply passes itself here.
     */
    final SyncVpnConnectionCallback callback;
    /**
     * Trigger of the sync step; handleReply passes this same trigger as the AsyncBackup.
     */
    private final FlowTrigger trigger;

    public DeleteVpnConnectionCompletion(SyncVpnConnectionCallback callback, AsyncBackup __cfg, AsyncBackup[] __cfgs, FlowTrigger trigger) {
        super(__cfg, __cfgs);
        this.callback = callback;
        this.trigger = trigger;
        // Called after both fields are assigned, so the aspect receives a completion whose trigger
        // is already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Stored as the state of DeleteVpnConnectionCompletionClosure3; slot 0 is this completion.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteVpnConnectionCompletionClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // For fail(e) the array is {this, e}; the closures downstream read the error code from
        // slot 1 of their state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteVpnConnectionCompletionClosure7(args));
    }

    static final void successNext(DeleteVpnConnectionCompletion completion) {
        // Reached only after both around advices proceed; this moves the flow past the sync step.
        completion.trigger.next();
    }

    // makes sure the completion is only called once
    static final void successSingleCall(DeleteVpnConnectionCompletion onceCompletion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = onceCompletion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(onceCompletion,
                new DeleteVpnConnectionCompletionClosure1(args));
    }

    static final void failTrigger(DeleteVpnConnectionCompletion completion, ErrorCode errorCode) {
        // Fails the sync step with the cascade's error code unchanged.
        completion.trigger.fail(errorCode);
    }

    // makes sure the completion is only called once
    static final void failSingleCall(DeleteVpnConnectionCompletion onceCompletion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = onceCompletion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(onceCompletion,
                new DeleteVpnConnectionCompletionClosure5(args));
    }
}
