/*
 * Publishes the APIDeleteEcsImageRemoteEvent once the work it waits on ends. On success it
 * publishes the event as built; on failure it first stores the error code on it. Each entry point
 * calls SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice with
 * AjcClosure3 or AjcClosure7. Those run success_aroundBody2 or fail_aroundBody6, which pass
 * AjcClosure1 or AjcClosure5 to CompletionSingleCallAspect's around advice to reach the real body.
 * The evt captured at construction is the single object both paths publish.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsImageManagerImpl$12$1 extends Completion {
	final EcsImageManagerImpl$12 flow;
	
    private final APIDeleteEcsImageRemoteEvent evt;

    EcsImageManagerImpl$12$1(EcsImageManagerImpl$12 flow, AsyncBackup backup, AsyncBackup[] tail, APIDeleteEcsImageRemoteEvent evt) {
        super(backup, tail);
        this.flow = flow;
        this.evt = evt;
        // Runs after evt is assigned, so the advice gets a complete completion object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsImageManagerImpl$12$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Slot 1 holds the error code that AjcClosure7 reads back from its captured state.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsImageManagerImpl$12$1$AjcClosure7(args));
    }

    // body of success(), run inside the single-call guard
    static final void success_aroundBody0(EcsImageManagerImpl$12$1 completion) {
        // Published through the owning manager's bus, which is reached via the enclosing flow.
        completion.flow.manager.bus.publish(completion.evt);
    }

    static final void success_aroundBody2(EcsImageManagerImpl$12$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new EcsImageManagerImpl$12$1$AjcClosure1(args));
    }

    // body of fail(), run inside the single-call guard
    static final void fail_aroundBody4(EcsImageManagerImpl$12$1 completion, ErrorCode errorCode) {
        // The error is set before publishing, so listeners see a failed event instead of a
        // successful one.
        completion.evt.setError(errorCode);
        completion.flow.manager.bus.publish(completion.evt);
    }

    static final void fail_aroundBody6(EcsImageManagerImpl$12$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        // Uses the same argument layout as fail(): the completion in slot 0 and the error code in
        // slot 1, ready for AjcClosure5.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new EcsImageManagerImpl$12$1$AjcClosure5(args));
    }
}
