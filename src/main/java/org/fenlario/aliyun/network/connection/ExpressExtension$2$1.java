/*
 * Completion that ties the outcome of the VBR route entry sync back to the flow chain: success
 * advances the FlowTrigger with next, and failure stops it with fail and the error. Each public
 * method applies SetThreadContextAspect's before advice, then passes a closure to
 * AsyncBackupAspect's around advice. That closure calls a static body that nests a second closure
 * inside CompletionSingleCallAspect's around advice, and only the inner body touches the trigger.
 * Success runs AjcClosure3, success_aroundBody2, AjcClosure1, success_aroundBody0; fail runs
 * AjcClosure7, fail_aroundBody6, AjcClosure5, fail_aroundBody4.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ExpressExtension$2$1 extends Completion {
    final ExpressExtension$2 flow;
    /**
     * This is the trigger that ExpressExtension$2.run received; that caller passes it both as the
     * backup and here.
     */
    private final FlowTrigger trigger;

    ExpressExtension$2$1(ExpressExtension$2 expressExtension$2, AsyncBackup backup, AsyncBackup[] others, FlowTrigger flowTrigger) {
        super(backup, others);
        this.flow = expressExtension$2;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ExpressExtension$2$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ExpressExtension$2$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ExpressExtension$2$1 self) {
        self.trigger.next();
    }

    /**
     * Outer body; it only wraps the trigger call in the single-call advice, so the two layers stay
     * in the order AsyncBackupAspect then CompletionSingleCallAspect.
     */
    static final void success_aroundBody2(ExpressExtension$2$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new ExpressExtension$2$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(ExpressExtension$2$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    /**
     * Mirrors success_aroundBody2 for the error path, carrying errorCode into the inner closure's
     * state.
     */
    static final void fail_aroundBody6(ExpressExtension$2$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new ExpressExtension$2$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
