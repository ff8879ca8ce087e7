/*
 * Completion that hands the outcome of the deletion cascade started by $24 to its FlowTrigger:
 * success calls trigger.next(), and fail calls trigger.fail with the received ErrorCode unchanged.
 * Both success and fail first apply the SetThreadContextAspect before-advice. They then go through
 * the AsyncBackupAspect around-advice and the CompletionSingleCallAspect around-advice, each
 * holding a closure. Only the innermost body touches the trigger. Slot 0 of each closure array is
 * the completion, and slot 1 holds the ErrorCode on the fail path. The constructor stores the
 * trigger first and then runs the HasThreadContextAspect after-advice.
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

class EcsInstanceManagerImpl$24$1 extends Completion {
	
	final EcsInstanceManagerImpl$24 flow;

	EcsInstanceManagerImpl$24$1(EcsInstanceManagerImpl$24 flow, AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}


	/**
	 * The $24 step passes the same trigger in as the backup argument, so one object serves as both
	 * the superclass backup and the flow step to resume.
	 */
	private final /* synthetic */ FlowTrigger trigger;


	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new EcsInstanceManagerImpl$24$1$AjcClosure3(os));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new EcsInstanceManagerImpl$24$1$AjcClosure7(os));
	}

	static final void success_aroundBody0(EcsInstanceManagerImpl$24$1 completion) {
		completion.trigger.next();
	}

	static final void success_aroundBody2(EcsInstanceManagerImpl$24$1 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = completion;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new EcsInstanceManagerImpl$24$1$AjcClosure1(os));
	}

	static final void fail_aroundBody4(EcsInstanceManagerImpl$24$1 completion, ErrorCode errorCode) {
		completion.trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(EcsInstanceManagerImpl$24$1 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = completion;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new EcsInstanceManagerImpl$24$1$AjcClosure5(os));
	}
}
