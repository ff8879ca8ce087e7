/*
 * Completion for the ordinary-delete cascade that passes its outcome on to a workflow trigger:
 * success ends in trigger.next() and fail in trigger.fail(errCode). Each callback runs
 * SetThreadContextAspect's before-advice, then AsyncBackupAspect's around-advice. That advice's
 * closure reaches aroundBody2 or aroundBody6, which wraps the final body in
 * CompletionSingleCallAspect's around-advice. The constructor applies HasThreadContextAspect's
 * after-advice to the new instance.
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

class AliyunVpcVpnBase$54$1 extends Completion {
    final /* synthetic */ AliyunVpcVpnBase$54 this$1;
    /**
     * Trigger of the deletion step; completing this object advances or fails that step.
     */
    private final /* synthetic */ FlowTrigger val$trigger;

    /**
     * The owning flow passes its trigger both as backup and as flowTrigger, with an empty backups
     * array.
     */
    AliyunVpcVpnBase$54$1(AliyunVpcVpnBase$54 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunVpcVpnBase$54$1$AjcClosure3(new Object[]{this}));
    }

    /**
     * Second layer of success, entered from AsyncBackupAspect's closure; it routes the real body
     * through CompletionSingleCallAspect via closure 1.
     */
    static final void success_aroundBody2(AliyunVpcVpnBase$54$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunVpcVpnBase$54$1$AjcClosure1(new Object[]{completion}));
    }

    /**
     * Innermost success body; next() lets the workflow go on to its following step.
     */
    static final void success_aroundBody0(AliyunVpcVpnBase$54$1 completion) {
        completion.val$trigger.next();
    }

    @Override
    public void fail(final ErrorCode errCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunVpcVpnBase$54$1$AjcClosure7(new Object[]{this, errCode}));
    }

    /**
     * Second layer of fail, entered from AsyncBackupAspect's closure; it routes the real body
     * through CompletionSingleCallAspect via closure 5.
     */
    static final void fail_aroundBody6(AliyunVpcVpnBase$54$1 completion, ErrorCode errCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunVpcVpnBase$54$1$AjcClosure5(new Object[]{completion, errCode}));
    }

    /**
     * Innermost fail body; the error code is forwarded unchanged so the flow's error handler sees
     * it.
     */
    static final void fail_aroundBody4(AliyunVpcVpnBase$54$1 completion, ErrorCode errCode) {
        completion.val$trigger.fail(errCode);
    }
}
