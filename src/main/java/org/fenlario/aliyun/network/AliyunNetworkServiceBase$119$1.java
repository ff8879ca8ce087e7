/*
 * Completion callback for a cascade call: on success it advances the workflow's FlowTrigger, and
 * on failure it fails that trigger with the given ErrorCode. Each public callback first runs
 * SetThreadContextAspect before-advice, then gives AsyncBackupAspect around-advice an
 * AroundClosure built over an args array. The static *_aroundBody methods are the inner layers,
 * where CompletionSingleCallAspect around-advice wraps the innermost call on the trigger. The
 * trigger field is the state that both paths finally act on.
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

class AliyunNetworkServiceBase$119$1 extends Completion {
    final AliyunNetworkServiceBase$119 flow;
    private final FlowTrigger trigger;

    AliyunNetworkServiceBase$119$1(AliyunNetworkServiceBase$119 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Called last, after flow and trigger are assigned, so HasThreadContextAspect after-advice
        // receives an instance whose fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the aspects wrap the call; the real body runs through the closure chain
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The closure is built over args, so this instance travels with it into the around-advice;
        // the trigger is reached only if the advice proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$119$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        // args is {this, code}, so the error is carried in slot 1 down through both advice layers
        // to trigger.fail.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$119$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(AliyunNetworkServiceBase$119$1 self) {
        // Innermost success layer, reached once the AsyncBackupAspect and
        // CompletionSingleCallAspect advice have both proceeded.
        self.trigger.next();
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$119$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        // Middle layer: adds CompletionSingleCallAspect around-advice over a fresh one-slot array
        // holding self.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunNetworkServiceBase$119$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$119$1 self, ErrorCode errorCode) {
        // Innermost failure layer; the ErrorCode arriving here is the one first passed to fail.
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$119$1 self, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = code;
        // Middle failure layer: rebuilds {self, code} so the inner closure can read the error back
        // from slot 1.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunNetworkServiceBase$119$1$AjcClosure5(args));
    }
}
