/*
 * Completion that reports an asynchronous cascade's outcome back to a flow: success moves the
 * FlowTrigger to its next step, and fail passes the error code to it. Each public call first runs
 * a SetThreadContextAspect before-advice, then hands its body to AsyncBackupAspect's around advice
 * as a closure. On the fail path that body wraps the call once more, in
 * CompletionSingleCallAspect's around advice, before fail_aroundBody4 finally calls trigger.fail.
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

class AliyunNetworkServiceBase$22$1 extends Completion {
    final AliyunNetworkServiceBase$22 this$1;
    /**
     * Trigger of the flow step that created this completion; every path through success or fail
     * ends with a call on it.
     */
    private final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$22$1(AliyunNetworkServiceBase$22 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        // The caller in $22 passes this same trigger as the AsyncBackup, so it serves as both
        // backup and target.
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        // HasThreadContextAspect's after-advice runs once the fields above are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Innermost fail step, reached through AjcClosure5 after both around advices have proceeded.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$22$1 ajc$this, ErrorCode errorCode) {
        ajc$this.val$trigger.fail(errorCode);
    }

    /**
     * Middle fail step, reached through AjcClosure7 from fail(). It packs {this, errorCode} so
     * that AjcClosure5 can read the error code at index 1.
     */
    static final void fail_aroundBody6(AliyunNetworkServiceBase$22$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunNetworkServiceBase$22$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }

    /**
     * Innermost success step: it advances the flow to its next step.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$22$1 ajc$this) {
        ajc$this.val$trigger.next();
    }

    /**
     * Wraps the success body in AjcClosure1 for CompletionSingleCallAspect, in the same way
     * fail_aroundBody6 wraps the fail body.
     */
    static final void success_aroundBody2(AliyunNetworkServiceBase$22$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunNetworkServiceBase$22$1$AjcClosure1(new Object[]{ajc$this}));
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$22$1$AjcClosure3(new Object[]{this}));
    }

    public void fail(ErrorCode errorCode) {
        // The before-advice runs ahead of the AsyncBackupAspect advice and the body it wraps.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$22$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}
