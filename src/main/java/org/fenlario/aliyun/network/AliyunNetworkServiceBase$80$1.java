/*
 * A completion for the "deletion.check" cascade that turns the check result into a flow decision:
 * success calls trigger.next(), and failure calls trigger.fail(errorCode). Each callback applies
 * thread-context advice and then nests two around advices. success() goes to AjcClosure3
 * (async-backup), then success_aroundBody2, AjcClosure1 (single-call), and finally
 * success_aroundBody0, which calls next(). fail() takes the same path through AjcClosure7 and
 * AjcClosure5 to fail_aroundBody4.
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

class AliyunNetworkServiceBase$80$1 extends Completion {
	final AliyunNetworkServiceBase$80 outer;
	/**
	 * Set once in the constructor; only the innermost bodies call it.
	 */
	private final FlowTrigger trigger;

	AliyunNetworkServiceBase$80$1(AliyunNetworkServiceBase$80 outer, AsyncBackup backup, AsyncBackup[] backups,
								  FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
		// The thread-context advice runs after both fields are assigned, as the final step of
		// construction.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new AliyunNetworkServiceBase$80$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new AliyunNetworkServiceBase$80$1$AjcClosure7(new Object[]{this, errorCode}));

	}

	// Bodies invoked through the around-advice closures
	static final void success_aroundBody0(AliyunNetworkServiceBase$80$1 completion) {
		completion.trigger.next();
	}

	static final void success_aroundBody2(AliyunNetworkServiceBase$80$1 completion) {
		// The closure carries only the completion, because next() takes no argument.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new AliyunNetworkServiceBase$80$1$AjcClosure1(new Object[]{completion}));
	}

	static final void fail_aroundBody4(AliyunNetworkServiceBase$80$1 completion, ErrorCode errorCode) {
		completion.trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(AliyunNetworkServiceBase$80$1 completion, ErrorCode errorCode) {
		// The error code is kept in the closure state so fail_aroundBody4 can pass it to the
		// trigger.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new AliyunNetworkServiceBase$80$1$AjcClosure5(new Object[]{completion, errorCode}));
	}
}
