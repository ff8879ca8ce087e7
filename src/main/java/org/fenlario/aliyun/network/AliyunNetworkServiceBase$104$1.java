/*
 * Completion callback that passes the result of the local delete cascade on to a workflow trigger:
 * success calls next and failure calls fail with the same error code. Each public callback first
 * runs before advice from the thread-context aspect. It then enters the async-backup around advice
 * through Closure 3 or 7. That reaches success_aroundBody2 or fail_aroundBody6, and then the
 * single-call around advice through Closure 1 or 5. The innermost body is success_aroundBody0 or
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

class AliyunNetworkServiceBase$104$1 extends Completion {
    final AliyunNetworkServiceBase$104 this$0;
    /**
     * Trigger of the enclosing $104 flow, resumed or failed once the cascade reports back.
     */
    private final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$104$1(AliyunNetworkServiceBase$104 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = flow;
        this.val$trigger = trigger;
        // After-construction advice from the thread-context aspect, run once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Outer layer for success: the async-backup advice wraps Closure 3, which holds only this.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$104$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The state array puts this at index 0 and the error code at index 1, where Closure 7
        // reads them.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$104$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    // advised bodies, invoked through the around closures
    static final void success_aroundBody0(AliyunNetworkServiceBase$104$1 self) {
        // Innermost success body: it moves the workflow on.
        self.val$trigger.next();
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$104$1 self) {
        // Middle layer: single-call around advice wraps Closure 1, which leads to
        // success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunNetworkServiceBase$104$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$104$1 self, ErrorCode errorCode) {
        // Innermost failure body: it fails the flow with the unchanged error code.
        self.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$104$1 self, ErrorCode errorCode) {
        // Middle layer for failure: Closure 5 carries the error code on to fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunNetworkServiceBase$104$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
