/*
 * Completion for the delete cascade that turns the cascade outcome into a flow transition: success
 * calls next on the trigger, and fail hands it the error code. Every callback runs the
 * SetThreadContextAspect before advice and then an AsyncBackupAspect around advice. The closure of
 * that advice calls a static middle helper, which wraps the innermost body in a
 * CompletionSingleCallAspect around advice. The static helpers are chained by the closures, so a
 * change to one layer must keep the backup, single-call, trigger order.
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

class AliyunNetworkServiceBase$68$1 extends Completion {

    /**
     * Flow trigger this completion reports to; it is fixed at construction.
     */
    private final FlowTrigger trigger;
    final AliyunNetworkServiceBase$68 outer;

    AliyunNetworkServiceBase$68$1(final AliyunNetworkServiceBase$68 outer, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, final FlowTrigger trigger) {
        super(__asyncBackup, __asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
        // After advice at the end of construction, once the outer reference and the trigger are
        // stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through AsyncBackupAspect, then CompletionSingleCallAspect
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // One-slot state holding this completion, which the success closure casts back when it
        // proceeds.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$68$1$AjcClosure3(args));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two-slot state; index 1 is where AjcClosure7 looks for the error code.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$68$1$AjcClosure7(args));
    }

    /**
     * Innermost success body: advances the flow to its next step.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$68$1 self) {
        self.trigger.next();
    }

    /**
     * Middle success layer: puts the single-call advice around the innermost body, using a new
     * one-element state.
     */
    static final void success_aroundBody2(AliyunNetworkServiceBase$68$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunNetworkServiceBase$68$1$AjcClosure1(args));
    }

    /**
     * Innermost fail body: fails the flow with the code as given.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$68$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    /**
     * Middle fail layer: rebuilds the state so that AjcClosure5 reads the error code at index 1
     * when the single-call advice proceeds.
     */
    static final void fail_aroundBody6(AliyunNetworkServiceBase$68$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunNetworkServiceBase$68$1$AjcClosure5(args));
    }
}
