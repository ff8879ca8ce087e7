/*
 * Completion for the "deletion.delete" cascade started by DeleteFlow: success advances the flow
 * trigger with next(), and failure passes the error code to its fail(). success and fail first run
 * the thread-context before advice. They then run an AsyncBackupAspect around advice whose closure
 * reaches successSingleCall or failSingleCall. Those wrap the final step in a
 * CompletionSingleCallAspect around advice, and only when it proceeds do successInner or failInner
 * reach the trigger. The constructor runs the HasThreadContextAspect after advice on the new
 * object.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteCompletion extends Completion {
    final DeleteFlow flow;
    private final FlowTrigger trigger;

    DeleteCompletion(DeleteFlow flow, AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,new org.fenlario.aliyun.network.vpn.DeleteSuccessClosure(new Object[]{this}));
    }

    public void fail(ErrorCode errorCode) {
        // The error code is kept in slot 1 of the closure state, where DeleteFailSingleCallClosure
        // reads it back.
        ErrorCode err = errorCode;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,new org.fenlario.aliyun.network.vpn.DeleteFailSingleCallClosure(new Object[]{this,err}));
    }

    // Innermost body, reached once both around advices have proceeded.
    static final void successInner(DeleteCompletion completion) {
        completion.trigger.next();
    }

    static final void successSingleCall(DeleteCompletion completion) {
        // DeleteSuccessInnerClosure carries the completion into successInner once the advice
        // proceeds.
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,new org.fenlario.aliyun.network.vpn.DeleteSuccessInnerClosure(new Object[]{completion}));
    }

    static final void failInner(DeleteCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void failSingleCall(DeleteCompletion completion, ErrorCode errorCode) {
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,new org.fenlario.aliyun.network.vpn.DeleteFailClosure(new Object[]{completion,errorCode}));
    }
}
