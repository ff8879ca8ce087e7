/*
 * Completion for the "deletion.check" cascade: success advances the held FlowTrigger and fail
 * fails it with the given error code. Each callback runs in layers. First a SetThreadContextAspect
 * before-advice runs, then AsyncBackupAspect's around-advice, whose closure calls
 * success_aroundBody2 or fail_aroundBody6. That method wraps the call in
 * CompletionSingleCallAspect's around-advice, whose closure reaches success_aroundBody0 or
 * fail_aroundBody4, the only places that touch the trigger.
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

class AliyunVpcVpnBase$57$1 extends Completion {
    final AliyunVpcVpnBase$57 parent;
    /**
     * Flow step that this completion finishes; read only by the static body methods, never by
     * success or fail directly.
     */
    private final FlowTrigger trigger;

    AliyunVpcVpnBase$57$1(AliyunVpcVpnBase$57 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
        // Runs HasThreadContextAspect's after-advice on this instance; it comes after the field
        // assignments, so parent and trigger are already set when the aspect receives the object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
        threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this};
        // AjcClosure3 runs success_aroundBody2, so the single-call advice is nested inside the
        // async-backup advice.
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunVpcVpnBase$57$1$AjcClosure3(state));
    }

    public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
        threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        // Slot order matters: AjcClosure7 and later AjcClosure5 read the error code from state[1],
        // so code must stay second, after this.
        Object[] state = new Object[]{this, code};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunVpcVpnBase$57$1$AjcClosure7(state));
    }

    // Original body of success(), run by the woven aspects
    static final void success_aroundBody0(AliyunVpcVpnBase$57$1 completion) {
        completion.trigger.next();
    }

    /**
     * Inner success layer: CompletionSingleCallAspect's around-advice gets AjcClosure1, whose run
     * calls success_aroundBody0 to advance the trigger.
     */
    static final void success_aroundBody2(AliyunVpcVpnBase$57$1 completion) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{completion};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunVpcVpnBase$57$1$AjcClosure1(state));
    }

    // Original body of fail(), run by the woven aspects
    static final void fail_aroundBody4(AliyunVpcVpnBase$57$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Inner failure layer: the code is packed again at state[1] for AjcClosure5, whose run calls
     * fail_aroundBody4 to fail the trigger with it.
     */
    static final void fail_aroundBody6(AliyunVpcVpnBase$57$1 completion, ErrorCode code) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{completion, code};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunVpcVpnBase$57$1$AjcClosure5(state));
    }
}
