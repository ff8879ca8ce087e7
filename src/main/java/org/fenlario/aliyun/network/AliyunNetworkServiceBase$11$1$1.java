/*
 * Passed as the completion of the cascaded deletion started in AliyunNetworkServiceBase$11$1, it
 * reports the cascade's outcome to the flow trigger of the EIP sync step. success and fail each
 * run a thread-context before-advice, then hand a closure holding their arguments to an
 * async-backup around advice. The static helpers wrap the bodies in single-call around advice. The
 * bodies only forward to the shared trigger: next on success, fail with the same error code on
 * failure.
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

class AliyunNetworkServiceBase$11$1$1 extends Completion {
	
	final AliyunNetworkServiceBase$11$1 outer;
	/**
	 * Same FlowTrigger the enclosing callback holds, so the cascade's result decides whether the
	 * sync step moves on or fails.
	 */
	private final FlowTrigger trigger;
	
	AliyunNetworkServiceBase$11$1$1(AliyunNetworkServiceBase$11$1 paramB, AsyncBackup paramNest, AsyncBackup[] arrayOfAsyncBackup, FlowTrigger paramFlowTrigger) {
		// The enclosing callback passes the trigger itself as the nest AsyncBackup, with an empty
		// extra array.
		super(paramNest, arrayOfAsyncBackup);
		this.outer = paramB;
		this.trigger = paramFlowTrigger;
		// Runs after the fields are assigned, so the thread-context after-advice sees a fully
		// built object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$11$1$1$AjcClosure3(new Object[]{this}));
	}
	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$11$1$1$AjcClosure7(new Object[]{this, errorCode}));
	}
	// original success body, reached through the single-call advice
	static final void success_aroundBody0(AliyunNetworkServiceBase$11$1$1 ajc$this) {
		// Advances the flow only after the stale EIP rows have been cascaded away.
		ajc$this.trigger.next();
	}
	static final void success_aroundBody2(final AliyunNetworkServiceBase$11$1$1 ajc$this) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunNetworkServiceBase$11$1$1$AjcClosure1(new Object[]{ajc$this}));
	}
	// original fail body, reached through the single-call advice
	static final void fail_aroundBody4(AliyunNetworkServiceBase$11$1$1 ajc$this, ErrorCode errorCode) {
		// Fails the flow with the cascade's error code unchanged.
		ajc$this.trigger.fail(errorCode);
	}
	static final void fail_aroundBody6(final AliyunNetworkServiceBase$11$1$1 ajc$this, final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunNetworkServiceBase$11$1$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
	}
}
