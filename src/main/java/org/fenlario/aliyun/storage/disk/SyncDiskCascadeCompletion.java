/*
 * Carries the outcome of the cascade deletion back to the sync callback's completion. success and
 * fail each run the thread-context before advice first. Each then runs the async-backup around
 * advice with a guard closure. The guard step runs the single-call around advice with an inner
 * closure, and only that inner step calls success or fail on the wrapped completion. Without the
 * inner step being reached, the wrapped completion is not notified.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

// Forwards the result of the cascade deletion to the sync completion.
class SyncDiskCascadeCompletion extends Completion {
    /**
     * Completion the cascade result is forwarded to; SyncDiskCallBack supplies its own completion
     * here.
     */
    private final Completion completion;
    final SyncDiskCallBack callBack;

    SyncDiskCascadeCompletion(SyncDiskCallBack callBack, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.callBack = callBack;
        this.completion = completion;
        // Thread-context after advice runs on this object as the final constructor step, after
        // both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Before advice first, then around advice that resumes at guardSuccess through the closure
        // if it proceeds.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SyncDiskCascadeGuardSuccessClosure(new Object[]{this}));
    }

    static final void guardSuccess(SyncDiskCascadeCompletion self) {
        // The single-call around advice decides whether completeSuccess, reached through the
        // closure, runs.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SyncDiskCascadeCompleteSuccessClosure(new Object[]{self}));
    }

    /**
     * Innermost success step: hands success to the sync completion unchanged.
     */
    static final void completeSuccess(SyncDiskCascadeCompletion self) {
        self.completion.success();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Same layering as success, with the error code at index 1 of the closure's state.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SyncDiskCascadeGuardFailClosure(new Object[]{this, errorCode}));
    }

    static final void guardFail(SyncDiskCascadeCompletion self, ErrorCode errorCode) {
        // The error code is copied into the inner closure's state so that completeFail receives
        // it.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SyncDiskCascadeCompleteFailClosure(new Object[]{self, errorCode}));
    }

    static final void completeFail(SyncDiskCascadeCompletion self, ErrorCode errorCode) {
        // Innermost fail step: passes the cascade's error code through unchanged.
        self.completion.fail(errorCode);
    }
}
