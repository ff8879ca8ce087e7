/*
 * Finishes a local ECS image deletion. Success publishes the API event as it is, while fail first
 * sets the error on it and then publishes it; both then call next on the task chain passed in.
 * Each entry point runs SetThreadContextAspect's before advice and then nests two around advices.
 * AsyncBackupAspect gets a closure over the aroundBody2 or aroundBody6 method, and that method
 * gives CompletionSingleCallAspect a closure over aroundBody0 or aroundBody4, where the work is
 * done. The fields are set once in the constructor and read only by those static bodies.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteEcsImageLocalCompletion extends Completion {
    private final APIDeleteEcsImageLocalEvent evt;
    final EcsImageManagerImpl manager;
    /**
     * Chain that ran the deletion; both outcome bodies call next on it after publishing the event.
     */
    private final SyncTaskChain trigger;

    DeleteEcsImageLocalCompletion(EcsImageManagerImpl manager, AsyncBackup parent, AsyncBackup[] backups, APIDeleteEcsImageLocalEvent evt, SyncTaskChain trigger) {
        super(parent, backups);
        this.manager = manager;
        this.evt = evt;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice is called last, once every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The closure leads to success_aroundBody2, so the single-call wrapping sits inside the
        // async-backup wrapping.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteEcsImageLocalCompletion$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error code must stay in slot 1: AjcClosure7 reads it from there to pass on to
        // fail_aroundBody6.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteEcsImageLocalCompletion$AjcClosure7(args));
    }

    static final void success_aroundBody0(DeleteEcsImageLocalCompletion completion) {
        // The event is published before next is called, so the outcome is on the bus before the
        // chain moves on.
        completion.manager.bus.publish(completion.evt);
        completion.trigger.next();
    }

    // makes sure the completion is only called once
    static final void success_aroundBody2(DeleteEcsImageLocalCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeleteEcsImageLocalCompletion$AjcClosure1(args));
    }

    static final void fail_aroundBody4(DeleteEcsImageLocalCompletion completion, ErrorCode errorCode) {
        // The error goes onto the same event object that success publishes unchanged, so only this
        // path marks it failed.
        completion.evt.setError(errorCode);
        completion.manager.bus.publish(completion.evt);
        // Like the success body, this advances the chain, so the chain moves on whichever way the
        // deletion ends.
        completion.trigger.next();
    }

    static final void fail_aroundBody6(DeleteEcsImageLocalCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeleteEcsImageLocalCompletion$AjcClosure5(args));
    }
}
