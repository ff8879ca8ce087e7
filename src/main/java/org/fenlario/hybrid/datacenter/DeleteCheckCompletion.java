/*
 * Callback for the "deletion.check" cascade that moves the delete chain forward: success() calls
 * trigger.next() so that DeleteFlow runs, and fail() passes the cascade's ErrorCode to
 * trigger.fail(). Each public callback first calls the SetThreadContextAspect before-advice. It
 * then hands a closure to the AsyncBackupAspect around-advice, which runs the *_aroundBody2 or
 * *_aroundBody6 step. That step wraps the real body in a further closure for the
 * CompletionSingleCallAspect around-advice. The actual trigger call happens only in *_aroundBody0
 * or *_aroundBody4, at the end of this chain.
 */
package org.fenlario.hybrid.datacenter;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteCheckCompletion extends Completion {
    private final FlowTrigger trigger;
    final DeleteCheckFlow flow;
    
    DeleteCheckCompletion(DeleteCheckFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
		// Runs the HasThreadContextAspect after-advice on the new instance, and only once both
		// fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect
                .aspectOf()
                .ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                        new DeleteCheckCompletionAjcClosure3(new Object[]{this}));
    }

    
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect
                .aspectOf()
                .ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                        new DeleteCheckCompletionAjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(DeleteCheckCompletion self) {
        DeleteCheckCompletion completion = self;
        // This advances the chain to DeleteFlow.
        completion.trigger.next();
    }

    static final void success_aroundBody2(DeleteCheckCompletion self) {
        
        // Puts the trigger call behind the single-call advice, which sits innermost, just outside
        // the body.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new DeleteCheckCompletionAjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(DeleteCheckCompletion self, ErrorCode errorCode) {
        DeleteCheckCompletion completion = self;
        // This sends the chain to DeleteErrorHandler with the check's error.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(DeleteCheckCompletion self, ErrorCode errorCode) {
        
        // The error is carried in the closure's state array next to the completion.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new DeleteCheckCompletionAjcClosure5(new Object[]{self, errorCode}));
    }
    
}
