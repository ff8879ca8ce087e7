/*
 * Completion that reports the force-delete cascade back to its flow: success calls trigger.next
 * and fail calls trigger.fail with the error code. Each public method runs a
 * SetThreadContextAspect before-advice and then passes a closure to AsyncBackupAspect's around
 * advice. That closure calls the matching *_aroundBody2/6 method, which passes a second closure to
 * CompletionSingleCallAspect's around advice. Only that innermost closure reaches the
 * *_aroundBody0/4 method that calls the trigger.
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

class AliyunNetworkServiceBase$23$1 extends Completion {
    final AliyunNetworkServiceBase$23 this$1;
    /**
     * Trigger of the creating flow step; every path through success or fail ends with a call on
     * it.
     */
    private final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$23$1(AliyunNetworkServiceBase$23 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        // $23 passes the trigger itself as the AsyncBackup, alongside an empty backup array.
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        // HasThreadContextAspect's after-advice runs only after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Innermost fail step, reached through AjcClosure5.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$23$1 ajc$this, ErrorCode errorCode) {
        ajc$this.val$trigger.fail(errorCode);
    }

    /**
     * Packs {this, errorCode} in that order, because AjcClosure5 reads the error code from index
     * 1.
     */
    static final void fail_aroundBody6(AliyunNetworkServiceBase$23$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunNetworkServiceBase$23$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }

    /**
     * Innermost success step, reached through AjcClosure1; it moves the flow on.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$23$1 ajc$this) {
        ajc$this.val$trigger.next();
    }

    /**
     * Reached from success() through AjcClosure3; it adds the CompletionSingleCallAspect layer
     * before the trigger is advanced.
     */
    static final void success_aroundBody2(AliyunNetworkServiceBase$23$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunNetworkServiceBase$23$1$AjcClosure1(new Object[]{ajc$this}));
    }

    /**
     * Path: before-advice, then AsyncBackupAspect around, then AjcClosure3, success_aroundBody2,
     * CompletionSingleCallAspect around, AjcClosure1, success_aroundBody0.
     */
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$23$1$AjcClosure3(new Object[]{this}));
    }

    public void fail(ErrorCode errorCode) {
        // The before-advice runs ahead of both around advices and the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$23$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}
