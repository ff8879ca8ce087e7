/*
 * Completion that forwards an outcome to the trigger of the sync flow; EcsInstanceManagerImpl$1$1
 * passes it to the cascade deletion. Both success and fail go through two layers of advice. The
 * AsyncBackupAspect around advice resumes through closure 3 or 7 into success_aroundBody2 or
 * fail_aroundBody6. Those enter the CompletionSingleCallAspect advice, which resumes through
 * closure 1 or 5 into the body that calls trigger.next() or trigger.fail(errorCode). Thread
 * context is captured in the constructor and set again before either outcome runs.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$1$1$1 extends Completion {
	
	final EcsInstanceManagerImpl$1$1 outer;
	/**
	 * Trigger of the enclosing flow; the creator also passes this same trigger to super as
	 * baseSrc.
	 */
	private final FlowTrigger trigger;
	
	EcsInstanceManagerImpl$1$1$1(EcsInstanceManagerImpl$1$1 outer,AsyncBackup baseSrc, AsyncBackup[] srcs,FlowTrigger trigger) {
	super(baseSrc, srcs);
	this.outer = outer;
	this.trigger = trigger;
	// capture the thread context of the creating thread
	HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}

	@Override
	public void success() {
		// restore the thread context, then run the body through the async backup aspect
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new EcsInstanceManagerImpl$1$1$1$AjcClosure3(args));
	}
	
	static final void success_aroundBody0(EcsInstanceManagerImpl$1$1$1 self) {
				// Moves the enclosing flow to its next step; AjcClosure1 reaches it from inside
				// the single-call guard.
				self.trigger.next();
			}

	
	// guards the body so the completion is only called once
	static final void success_aroundBody2(EcsInstanceManagerImpl$1$1$1 self) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = self;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new EcsInstanceManagerImpl$1$1$1$AjcClosure1(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 1 carries the error code, which the closures read back from their state array as
		// state[1].
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new EcsInstanceManagerImpl$1$1$1$AjcClosure7(args));
	}
	
	static final void fail_aroundBody4(EcsInstanceManagerImpl$1$1$1 self,ErrorCode errorCode) {
                // Hands the error code to the flow trigger unchanged.
                self.trigger.fail(errorCode);
            }

	
	static final void fail_aroundBody6(EcsInstanceManagerImpl$1$1$1 self,ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new EcsInstanceManagerImpl$1$1$1$AjcClosure5(args));
	}
}
