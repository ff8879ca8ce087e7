/*
 * Callback for the "deletion.delete" cascade. success() calls trigger.next(), which, as the last
 * step of the chain, leads to DeleteCleanupDoneHandler. fail() calls trigger.fail() with the
 * cascade's ErrorCode, which leads to DeleteErrorHandler. Both callbacks pass through the same
 * layers in order: the SetThreadContextAspect before-advice, the AsyncBackupAspect around-advice
 * (through closures 3 and 7), the CompletionSingleCallAspect around-advice (through closures 1 and
 * 5), and finally the body methods ending in 0 and 4.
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

class DeleteCompletion extends Completion {
    private final FlowTrigger trigger;
    final DeleteFlow flow;
    
    DeleteCompletion(DeleteFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
		// Runs the HasThreadContextAspect after-advice with the new instance, after the fields are
		// set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect
                .aspectOf()
                .ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                        new DeleteCompletionAjcClosure3(new Object[]{this}));
    }

    
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect
                .aspectOf()
                .ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                        new DeleteCompletionAjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(DeleteCompletion self) {
        DeleteCompletion completion = self;
        // The delete was the last flow, so this ends the chain successfully.
        completion.trigger.next();
    }

    static final void success_aroundBody2(DeleteCompletion self) {
        
        // The real trigger call sits innermost, behind the single-call advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new DeleteCompletionAjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(DeleteCompletion self, ErrorCode errorCode) {
        DeleteCompletion completion = self;
        // Routes the delete failure to the chain's error handler; nothing is rolled back.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(DeleteCompletion self, ErrorCode errorCode) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new DeleteCompletionAjcClosure5(new Object[]{self, errorCode}));
    }
    
}
