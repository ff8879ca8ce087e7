/*
 * Completion that reports the outcome of a deletion-check cascade to a workflow trigger: success
 * calls next, and failure calls fail with the same error code. Each public method passes through
 * two layers of advice. success and fail first run the thread-context advice, then give
 * AsyncBackupAspect a closure whose body hands the real step, in a second closure, to
 * CompletionSingleCallAspect. Only the innermost bodies, success_aroundBody0 and fail_aroundBody4,
 * touch the trigger, so a change in behaviour belongs there.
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

class AliyunNetworkServiceBase$71$1 extends Completion {
    final AliyunNetworkServiceBase$71 flow;
    /**
     * The step's trigger, and the only object this completion drives.
     */
    private final FlowTrigger trigger;

    AliyunNetworkServiceBase$71$1(AliyunNetworkServiceBase$71 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
            FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.flow = flow;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        // Outer layer: AjcClosure3 leads to success_aroundBody2, which adds the single-call guard.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$71$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = code;
        // Slot 1 holds the error code, which AjcClosure7 reads back from its state.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$71$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(AliyunNetworkServiceBase$71$1 self) {
        self.trigger.next();
    }

    // makes sure the completion is only called once
    static final void success_aroundBody2(AliyunNetworkServiceBase$71$1 o) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = o;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(o,
                new AliyunNetworkServiceBase$71$1$AjcClosure1(os));
    }

    /**
     * Passes the error code to the trigger unchanged.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$71$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$71$1 o, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = o;
        os[1] = code;
        // This is the same single-call guard as on success, here placed around fail_aroundBody4
        // via AjcClosure5.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(o,
                new AliyunNetworkServiceBase$71$1$AjcClosure5(os));
    }
}
