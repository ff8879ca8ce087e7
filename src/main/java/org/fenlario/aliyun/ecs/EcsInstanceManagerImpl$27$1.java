/*
 * Completion that passes a "deletion.check" cascade's result on to a flow trigger, with two layers
 * of advice around each outcome. success() and fail() set the thread context, then hand off to the
 * async-backup around advice through AjcClosure3 or AjcClosure7. Those closures call
 * successGuarded or failGuarded, which pass through the single-call around advice via AjcClosure1
 * or AjcClosure5. Only then do successBody or failBody call trigger.next() or trigger.fail(). Each
 * closure reads its arguments by array position, so the slot order packed here must match every
 * cast in the closures' run methods.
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

class EcsInstanceManagerImpl$27$1 extends Completion {
    final EcsInstanceManagerImpl$27 owner;
    /**
     * The flow step's trigger; this completion drives only this trigger, whichever outcome
     * arrives.
     */
    private final FlowTrigger trigger;

    EcsInstanceManagerImpl$27$1(EcsInstanceManagerImpl$27 owner, AsyncBackup backup, AsyncBackup[] ___bundle, FlowTrigger trigger) {
        super(backup, ___bundle);
        this.owner = owner;
        this.trigger = trigger;
        // Registered only after owner and trigger are set, so the advice sees a complete object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // One slot is enough because success carries no data; AjcClosure3 casts slot 0 back to
        // this class.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsInstanceManagerImpl$27$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the error code; AjcClosure7 reads the code back from state
        // slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsInstanceManagerImpl$27$1$AjcClosure7(args));
    }

    // Actual success body, reached through the single-call guard
    static final void successBody(EcsInstanceManagerImpl$27$1 self) {
        self.trigger.next();
    }

    // Wraps the success body in the single-call guard
    static final void successGuarded(EcsInstanceManagerImpl$27$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new EcsInstanceManagerImpl$27$1$AjcClosure1(args));
    }

    // Actual failure body, reached through the single-call guard
    static final void failBody(EcsInstanceManagerImpl$27$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    // Wraps the failure body in the single-call guard
    static final void failGuarded(EcsInstanceManagerImpl$27$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // Rebuilt here rather than reused, and AjcClosure5 reads the error code from state slot 1,
        // so swapping the slots breaks its cast.
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new EcsInstanceManagerImpl$27$1$AjcClosure5(args));
    }
}
