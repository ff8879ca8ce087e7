/*
 * Completion handed to the cascade deletion of gateway entries dropped by a sync; it forwards
 * success to next and a failure to fail on the flow trigger it holds, so the sync flow either
 * moves on or aborts. Each public method first runs the thread-context before advice. It then
 * passes a closure to the async-backup around advice, and the static body reached there builds a
 * second closure for the single-call guard. Only that innermost static body touches the trigger.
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

class AliyunVpcVpnBase$7$1$1 extends Completion {
    private final FlowTrigger trigger;
    final AliyunVpcVpnBase$7$1 outer;

    /**
     * The caller passes its flow trigger both as the async backup and as the trigger, with an
     * empty array of extra backups.
     */
    AliyunVpcVpnBase$7$1$1(AliyunVpcVpnBase$7$1 aliyunVpcVpnBase$7$1, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.outer = aliyunVpcVpnBase$7$1;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the async-backup advice wraps the single-call guard, which wraps the actual body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunVpcVpnBase$7$1$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunVpcVpnBase$7$1$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The innermost success body, reached only through the single-call guard's closure.
     */
    static final void success_aroundBody0(AliyunVpcVpnBase$7$1$1 completion) {
        completion.trigger.next();
    }

    /**
     * Entered from the async-backup advice. It does not call the trigger itself but wraps the
     * innermost success body for the single-call guard.
     */
    static final void success_aroundBody2(AliyunVpcVpnBase$7$1$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunVpcVpnBase$7$1$1$AjcClosure1(new Object[]{completion}));
    }

    /**
     * The innermost fail body. The error code reaches the trigger unchanged, so the flow fails
     * with the cascade's own error.
     */
    static final void fail_aroundBody4(AliyunVpcVpnBase$7$1$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * This mirrors the success path. The closure captures the completion and the error code in
     * that order, because the closure reads the code from slot 1.
     */
    static final void fail_aroundBody6(AliyunVpcVpnBase$7$1$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunVpcVpnBase$7$1$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
