/*
 * Completion for one sync step that turns the emitter's outcome into a chain move: success() ends
 * in trigger.next(), fail(errorCode) in trigger.fail(errorCode). Each path runs the
 * SetThreadContextAspect before-advice, then the AsyncBackupAspect around-advice, then the
 * CompletionSingleCallAspect around-advice, each around layer reaching the next through a closure
 * and a numbered static aroundBody method.
 */
package org.fenlario.aliyun.datacenter;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DataCenterExtension$7$1 extends Completion {

    /**
     * The trigger is passed twice, as the AsyncBackup parent for Completion and as the trigger
     * field; the HasThreadContextAspect after-advice runs last, once both fields are set.
     */
    DataCenterExtension$7$1(DataCenterExtension$7 flow, AsyncBackup parent, AsyncBackup[] args, FlowTrigger trigger) {
        super(parent, args);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final DataCenterExtension$7 flow;
    private final FlowTrigger trigger;

    // thread context, async backup and single-call advice wrap the callback
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[] { this };
        AsyncBackupAspect.aspectOf ().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872 (this, new DataCenterExtension$7$1$AjcClosure3 (args));
    }
	  
    /**
     * Innermost success layer; its only effect is trigger.next().
     */
    static final void success_aroundBody0 (DataCenterExtension$7$1 self) {
        self.trigger.next();
    }

    /**
     * Middle layer, entered from AjcClosure3: wraps the innermost call in the single-call advice.
     */
    static final void success_aroundBody2 (DataCenterExtension$7$1 self) {
		Object[] args = new Object[] { self };
        CompletionSingleCallAspect.aspectOf ().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872 (self, new DataCenterExtension$7$1$AjcClosure1 (args));
    }
	
    /**
     * The args array carries the error code at index 1, where AjcClosure5 and AjcClosure7 read it
     * back from their captured state.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[] { this, errorCode };
        AsyncBackupAspect.aspectOf ().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1 (this, new DataCenterExtension$7$1$AjcClosure7 (args));
    }

    static final void fail_aroundBody4 (DataCenterExtension$7$1 self, ErrorCode errorCode) {
        self.trigger.fail (errorCode);
    }

    static final void fail_aroundBody6 (DataCenterExtension$7$1 self, ErrorCode errorCode) {
        Object[] args = new Object[] { self, errorCode };
		CompletionSingleCallAspect.aspectOf ().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7 (self, new DataCenterExtension$7$1$AjcClosure5 (args));
    }
}
