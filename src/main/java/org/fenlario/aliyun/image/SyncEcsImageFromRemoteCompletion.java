/*
 * Finishes an ECS image sync by publishing the API event on the manager's bus: unchanged on
 * success, and with the error set on failure. success and fail each run SetThreadContextAspect's
 * before advice. They then run AsyncBackupAspect's around advice with a closure over
 * success_aroundBody2 or fail_aroundBody6. Those methods in turn give CompletionSingleCallAspect a
 * closure over success_aroundBody0 or fail_aroundBody4, where the publishing happens. Unlike the
 * deletion completion, there is no task chain to advance.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SyncEcsImageFromRemoteCompletion extends Completion {
    /**
     * Event published by both outcome bodies; whatever was set on it before this completion runs
     * goes out with it.
     */
    private final APISyncEcsImageFromRemoteEvent evt;
    final EcsImageManagerImpl manager;

    SyncEcsImageFromRemoteCompletion(EcsImageManagerImpl manager, AsyncBackup parent, AsyncBackup[] backups, APISyncEcsImageFromRemoteEvent evt) {
        super(parent, backups);
        this.manager = manager;
        this.evt = evt;
        // HasThreadContextAspect's after advice is called last, once manager and evt are set.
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
                new SyncEcsImageFromRemoteCompletion$AjcClosure3(args));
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
                new SyncEcsImageFromRemoteCompletion$AjcClosure7(args));
    }

    static final void success_aroundBody0(SyncEcsImageFromRemoteCompletion completion) {
        completion.manager.bus.publish(completion.evt);
    }

    // makes sure the completion is only called once
    static final void success_aroundBody2(SyncEcsImageFromRemoteCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SyncEcsImageFromRemoteCompletion$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SyncEcsImageFromRemoteCompletion completion, ErrorCode errorCode) {
        // The error is set on the same event object that success would publish as it is, so only
        // this path marks it failed.
        completion.evt.setError(errorCode);
        completion.manager.bus.publish(completion.evt);
    }

    static final void fail_aroundBody6(SyncEcsImageFromRemoteCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SyncEcsImageFromRemoteCompletion$AjcClosure5(args));
    }
}
