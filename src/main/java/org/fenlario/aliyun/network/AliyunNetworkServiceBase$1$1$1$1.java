/*
 * Completion handed to the network emitter's afterSyncAliyunVirtualRouter hook; its only job is to
 * pass the hook's outcome to the flow trigger, calling next() on success and fail(errorCode) on
 * failure. Each public entry first runs SetThreadContextAspect's before advice. It then passes
 * through AsyncBackupAspect and CompletionSingleCallAspect around advice, by way of the closure
 * classes, before reaching the body that touches the trigger. Its creator passes the same trigger
 * both as the AsyncBackup for the superclass and as the trigger field.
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

class AliyunNetworkServiceBase$1$1$1$1 extends Completion {
    final AliyunNetworkServiceBase$1$1$1 outer;
    private final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$1$1$1$1(AliyunNetworkServiceBase$1$1$1 aliyunNetworkServiceBase$1$1$1, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = aliyunNetworkServiceBase$1$1$1;
        this.val$trigger = flowTrigger;
        // Runs HasThreadContextAspect's after advice with this instance, once both fields above
        // have been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Innermost success body, reached through both around advices; this is where the sync flow
     * finally moves on to its next step.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$1$1$1$1 ajc$this) {
        ajc$this.val$trigger.next();
    }

    // woven chain: AsyncBackupAspect -> CompletionSingleCallAspect -> success_aroundBody0
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$1$1$1$1$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$1$1$1$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunNetworkServiceBase$1$1$1$1$AjcClosure1(new Object[]{ajc$this}));
    }

    /**
     * Innermost failure body; hands the hook's error code unchanged to the trigger, so the flow
     * fails with that error.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$1$1$1$1 ajc$this, ErrorCode errorCode) {
        ajc$this.val$trigger.fail(errorCode);
    }

    // woven chain: AsyncBackupAspect -> CompletionSingleCallAspect -> fail_aroundBody4
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$1$1$1$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$1$1$1$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunNetworkServiceBase$1$1$1$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
