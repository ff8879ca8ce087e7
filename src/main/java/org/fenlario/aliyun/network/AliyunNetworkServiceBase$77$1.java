/*
 * Links the result of an asynchronous cascade call to a workflow trigger. On success it advances
 * the flow with next(); on failure it ends the flow with fail(errorCode). Each public callback
 * first applies thread-context before-advice, then passes a closure to async-backup around advice.
 * success_aroundBody2 and fail_aroundBody6 nest the call inside single-call around advice.
 * success_aroundBody0 and fail_aroundBody4 are the innermost bodies, and only they touch the
 * trigger.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$77$1 extends Completion {
	final AliyunNetworkServiceBase$77 outer;
	/**
	 * The trigger of the step that started the cascade; the innermost bodies call it once the
	 * advice layers proceed.
	 */
	private final FlowTrigger trigger;

	AliyunNetworkServiceBase$77$1(org.fenlario.aliyun.network.AliyunNetworkServiceBase$77 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.workflow.FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
		// The thread-context advice runs after the fields are assigned, as the last step of
		// construction.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// The closure captures only this completion because next() takes no argument.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$77$1$AjcClosure3(new Object[]{this}));
	}
	
	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$77$1$AjcClosure7(new Object[]{this, errorCode}));
		
	}

	// Bodies invoked through the around-advice closures
	static final void success_aroundBody0(AliyunNetworkServiceBase$77$1 completion) {
		completion.trigger.next();
	}

	static final void success_aroundBody2(AliyunNetworkServiceBase$77$1 completion) {
		// Adds the single-call advice layer; its closure leads to success_aroundBody0, which calls
		// trigger.next().
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new AliyunNetworkServiceBase$77$1$AjcClosure1(new Object[]{completion}));
	}

	static final void fail_aroundBody4(AliyunNetworkServiceBase$77$1 completion, ErrorCode errorCode) {
		completion.trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(AliyunNetworkServiceBase$77$1 completion, ErrorCode errorCode) {
		// The error code rides in the closure state so the innermost body can hand it to
		// trigger.fail().
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new AliyunNetworkServiceBase$77$1$AjcClosure5(new Object[]{completion, errorCode}));
	}
}
