/*
 * Completion that reports the result of the "deletion.check" cascade back to its flow trigger:
 * success moves the flow on with next(), and failure hands the error code to fail(). success and
 * fail first run the thread-context before advice. They then run an AsyncBackupAspect around
 * advice whose closure calls successSingleCall or failSingleCall. Those wrap the last step in a
 * CompletionSingleCallAspect around advice, and only when that advice proceeds do successInner or
 * failInner reach the trigger. The constructor runs the HasThreadContextAspect after advice on the
 * new object.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CheckDeletionCompletion extends Completion {
    final CheckDeletionFlow flow;
    /**
     * Trigger of the flow step that started the check; only the static inner bodies read it.
     */
    private final FlowTrigger trigger;

    CheckDeletionCompletion(CheckDeletionFlow flow, AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,new org.fenlario.aliyun.network.vpn.CheckDeletionSuccessClosure(new Object[]{this}));
    }

    public void fail(ErrorCode errorCode) {
        // The error code goes into slot 1 of the closure state, the slot from which both fail
        // closures read it back.
        ErrorCode err = errorCode;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,new org.fenlario.aliyun.network.vpn.CheckDeletionFailSingleCallClosure(new Object[]{this,err}));
    }

    // Innermost body, reached once both around advices have proceeded.
    static final void successInner(CheckDeletionCompletion completion) {
        completion.trigger.next();
    }

    static final void successSingleCall(CheckDeletionCompletion completion) {
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,new org.fenlario.aliyun.network.vpn.CheckDeletionInnerClosure(new Object[]{completion}));
    }

    static final void failInner(CheckDeletionCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void failSingleCall(CheckDeletionCompletion completion, ErrorCode errorCode) {
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,new org.fenlario.aliyun.network.vpn.CheckDeletionFailClosure(new Object[]{completion,errorCode}));
    }
}
