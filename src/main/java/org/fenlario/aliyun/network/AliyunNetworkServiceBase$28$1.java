/*
 * Completion given to the "deletion.delete" cascade; success calls trigger.next() and fail hands
 * the error to trigger.fail(), each only after aspect advice has run. A call first runs
 * SetThreadContextAspect before-advice. AsyncBackupAspect around-advice then wraps AjcClosure3 or
 * AjcClosure7, whose body puts CompletionSingleCallAspect around-advice around AjcClosure1 or
 * AjcClosure5, and that inner closure is what reaches the trigger. Every closure reads the
 * completion from index 0 and the ErrorCode from index 1, so the arrays built here must keep that
 * order.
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

class AliyunNetworkServiceBase$28$1 extends Completion {
    final AliyunNetworkServiceBase$28 flow;
    private final FlowTrigger trigger;

    /**
     * asyncBackup and the extra array go straight to the superclass; the caller in $28 passes the
     * flow trigger as that backup.
     */
    AliyunNetworkServiceBase$28$1(AliyunNetworkServiceBase$28 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.flow = flow;
        this.trigger = flowTrigger;
        // Runs HasThreadContextAspect after-advice on the new instance once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[1];
        objArr[0] = this;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$28$1$AjcClosure3(objArr));
    }

    /**
     * Innermost success body, reached through AjcClosure1 under CompletionSingleCallAspect.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$28$1 completion) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$28$1 completion) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] objArr = new Object[1];
        objArr[0] = completion;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunNetworkServiceBase$28$1$AjcClosure1(objArr));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        // AjcClosure7 reads this slot back as state[1], so the error code has to stay at index 1.
        objArr[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$28$1$AjcClosure7(objArr));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$28$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$28$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = completion;
        objArr[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunNetworkServiceBase$28$1$AjcClosure5(objArr));
    }
}
