/*
 * A completion that passes the result of the virtual-router sync back to its flow: success
 * advances the trigger, and failure fails it with the same error. Each public callback first
 * applies thread-context before-advice, then passes through two nested around-advice layers,
 * async-backup and then completion single-call, before it reaches the static body that touches the
 * trigger. The layers are chained through closures: success runs AjcClosure3, whose body wraps
 * AjcClosure1, and fail runs AjcClosure7, whose body wraps AjcClosure5.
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

class AliyunNetworkExtension$13$1 extends Completion {

    final AliyunNetworkExtension$13 this$1;

    private final FlowTrigger trigger;

    AliyunNetworkExtension$13$1(AliyunNetworkExtension$13 $outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        
        super(asyncBackup, asyncBackupArr);
		this$1 = $outer;
		trigger = flowTrigger;
		// Runs the thread-context after-advice on the fully built object, after both fields are
		// assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkExtension$13$1$AjcClosure3(new Object[]{this}));
	}

    static final void success_aroundBody0(AliyunNetworkExtension$13$1 ajc$this) {
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(AliyunNetworkExtension$13$1 ajc$this$){CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this$, new AliyunNetworkExtension$13$1$AjcClosure1(new Object[]{ajc$this$}));}
    @Override
	public void fail(ErrorCode errorCode) {
		// Copied into a local so that the same value is packed into the closure state at index 1,
		// where the closure reads it back.
		ErrorCode errorCode_ = errorCode;
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkExtension$13$1$AjcClosure7(new Object[]{this, errorCode_}));
	}

    static final void fail_aroundBody4(AliyunNetworkExtension$13$1 ajc$this, ErrorCode errorCode) {
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkExtension$13$1 ajc$this$, ErrorCode errorCode_) {
    	CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this$,  new AliyunNetworkExtension$13$1$AjcClosure5(new Object[]{ajc$this$,  errorCode_}));
    }
}
