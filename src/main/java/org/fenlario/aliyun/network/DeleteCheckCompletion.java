/*
 * Completion handed to the deletion check cascade by DeleteCheckFlow. It turns the cascade's
 * outcome into the flow step's result: success moves the FlowTrigger on with next, and failure
 * passes the error to trigger.fail. Each public callback first sets thread context through
 * SetThreadContextAspect. It then passes through two layers of around advice, AsyncBackupAspect
 * first and CompletionSingleCallAspect inside it, each given a closure that carries this object
 * and, for failure, the error. The static do* methods are the bodies those closures call back
 * into, so the trigger is touched only from doSuccess or doFail.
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

class DeleteCheckCompletion extends Completion {
    final DeleteCheckFlow flow;
    /**
     * Flow step to advance or fail; set once here and read only by doSuccess and doFail.
     */
    private final FlowTrigger trigger;

    DeleteCheckCompletion(DeleteCheckFlow flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs after every field is assigned, so HasThreadContextAspect is handed a fully built
        // object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteCheckCompletionAsyncSuccessClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the error; the fail closures read the error back from index
        // 1 of their saved state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteCheckCompletionAsyncFailClosure(args));
    }

    static final void doSuccess(DeleteCheckCompletion self) {
        self.trigger.next();
    }

    static final void doSuccessWrapped(DeleteCheckCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new DeleteCheckCompletionSuccessClosure(args));
    }

    static final void doFail(DeleteCheckCompletion self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void doFailWrapped(DeleteCheckCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new DeleteCheckCompletionFailClosure(args));
    }
}
