/*
 * Completion for an asynchronous cascade that passes the cascade's outcome on to a workflow
 * trigger: success ends in trigger.next() and fail in trigger.fail(errorCode). Each public
 * callback first runs SetThreadContextAspect's before-advice, then AsyncBackupAspect's
 * around-advice. That advice's closure calls the matching aroundBody2 or aroundBody6 method, which
 * wraps the final body (aroundBody0 or aroundBody4) in CompletionSingleCallAspect's around-advice.
 * The constructor applies HasThreadContextAspect's after-advice to the new instance, so thread
 * context is recorded before any callback can fire.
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

class AliyunVpcVpnBase$53$1 extends Completion {
    final /* synthetic */ AliyunVpcVpnBase$53 this$1;
    /**
     * Trigger of the flow step that started the cascade; this completion moves that step on or
     * fails it.
     */
    private final /* synthetic */ FlowTrigger val$trigger;

    /**
     * The outer flow passes its trigger both as backup and as flowTrigger, with an empty backups
     * array.
     */
    AliyunVpcVpnBase$53$1(AliyunVpcVpnBase$53 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunVpcVpnBase$53$1$AjcClosure3(new Object[]{this}));
    }

    /**
     * Second layer of success: reached from AsyncBackupAspect's closure, it hands the real body to
     * CompletionSingleCallAspect through closure 1.
     */
    static final void success_aroundBody2(AliyunVpcVpnBase$53$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunVpcVpnBase$53$1$AjcClosure1(new Object[]{completion}));
    }

    /**
     * Innermost success body, reached only through both around-advices; next() lets the workflow
     * run its following step.
     */
    static final void success_aroundBody0(AliyunVpcVpnBase$53$1 completion) {
        completion.val$trigger.next();
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunVpcVpnBase$53$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Second layer of fail: reached from AsyncBackupAspect's closure, it wraps the real body in
     * CompletionSingleCallAspect through closure 5.
     */
    static final void fail_aroundBody6(AliyunVpcVpnBase$53$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunVpcVpnBase$53$1$AjcClosure5(new Object[]{completion, errorCode}));
    }

    /**
     * Innermost fail body; the cascade's error code is forwarded unchanged so the flow's error
     * handler receives it.
     */
    static final void fail_aroundBody4(AliyunVpcVpnBase$53$1 completion, ErrorCode errorCode) {
        completion.val$trigger.fail(errorCode);
    }
}
