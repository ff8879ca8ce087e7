/*
 * Completion callback that passes the result of an asynchronous cascade on to a workflow trigger.
 * Success moves the flow to its next step, and failure fails it with the same error code. Each
 * public callback first runs before advice from the thread-context aspect. It then gives control
 * to the async-backup aspect's around advice through Closure 3 or 7. That closure calls
 * success_aroundBody2 or fail_aroundBody6, which wrap the innermost body in the single-call
 * aspect's around advice through Closure 1 or 5. The chain ends in success_aroundBody0 or
 * fail_aroundBody4.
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

class AliyunNetworkServiceBase$103$1 extends Completion {
    final AliyunNetworkServiceBase$103 this$0;
    /**
     * Trigger of the enclosing flow, and the only way the cascade's outcome reaches the workflow.
     */
    private final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$103$1(AliyunNetworkServiceBase$103 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = flow;
        this.val$trigger = trigger;
        // After advice runs as the last step, so the aspect sees an object whose fields are
        // already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Closure 3 holds only this. Around advice may run code before and after proceeding into
        // success_aroundBody2, or not proceed at all.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$103$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The state array holds this at index 0 and the error code at index 1, where the closure
        // chain reads them back.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$103$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    // advised bodies, invoked through the around closures
    static final void success_aroundBody0(AliyunNetworkServiceBase$103$1 self) {
        // Innermost success body: it moves the workflow on to its next flow.
        self.val$trigger.next();
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$103$1 self) {
        // Second layer: the single-call aspect's around advice receives Closure 1, whose run lands
        // in success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunNetworkServiceBase$103$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$103$1 self, ErrorCode errorCode) {
        // Innermost failure body: it hands the error code unchanged to the trigger, which fails
        // the flow.
        self.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$103$1 self, ErrorCode errorCode) {
        // Second layer for failure: Closure 5 carries the error code in slot 1 down to
        // fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunNetworkServiceBase$103$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
