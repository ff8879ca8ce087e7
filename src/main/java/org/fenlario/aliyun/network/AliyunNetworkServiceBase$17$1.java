/*
 * Completion passed to the cascade call in AliyunNetworkServiceBase$17. On success it advances the
 * workflow with trigger.next(), and on failure it forwards the ErrorCode with trigger.fail. Each
 * public callback first runs the SetThreadContextAspect before-advice. It then hands a closure
 * over this (and errorCode, for fail) to an AsyncBackupAspect around-advice. The static bodies
 * nest the real call inside the CompletionSingleCallAspect around-advice, and the captured trigger
 * is the only state they read.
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

class AliyunNetworkServiceBase$17$1 extends Completion {
    final AliyunNetworkServiceBase$17 flow;
    /**
     * The backup and backups arguments go to the Completion superclass; trigger is kept so the
     * callbacks can drive the workflow.
     */
    AliyunNetworkServiceBase$17$1(AliyunNetworkServiceBase$17 flow1, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow1;
        this.trigger = trigger;
        // The HasThreadContextAspect after-advice runs last, once flow and trigger are both
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowTrigger trigger;
    
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // AsyncBackupAspect wraps success_aroundBody2, which wraps success_aroundBody0 in CompletionSingleCallAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$17$1$AjcClosure3(new Object[]{this}));
    }
    /**
     * Real success body: it advances the workflow to its next step and passes no data.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$17$1 ajc$this) {
        ajc$this.trigger.next();
    }
    /**
     * Wraps success_aroundBody0 in the CompletionSingleCallAspect around-advice, using a closure
     * whose array holds only this.
     */
    static final void success_aroundBody2(AliyunNetworkServiceBase$17$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunNetworkServiceBase$17$1$AjcClosure1(new Object[]{ajc$this}));
    }
    
    @Override
    public void fail(ErrorCode errorCode) {
        // The thread context is set before the backup advice, in the same order as in success.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$17$1$AjcClosure7(new Object[]{this, errorCode}));
    }
    /**
     * Real failure body: it hands the unchanged ErrorCode to the workflow trigger.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$17$1 ajc$this, ErrorCode errorCode) {
        ajc$this.trigger.fail(errorCode);
    }
    static final void fail_aroundBody6(AliyunNetworkServiceBase$17$1 ajc$this, ErrorCode errorCode) {
        // Closure 5 carries {this, errorCode}, so the wrapped fail_aroundBody4 receives the same
        // error that fail got.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunNetworkServiceBase$17$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
