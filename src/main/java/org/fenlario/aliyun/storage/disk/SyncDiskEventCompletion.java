/*
 * Turns the sync outcome into a published API event. On success the event goes out as already
 * filled in. On failure the error code is set on the event before it is published. Both paths run
 * the thread-context before advice, then async-backup around advice, then single-call around
 * advice, each around step proceeding through a closure. Only the innermost publish methods use
 * the manager's bus.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APISyncDiskFromAliyunFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

// Publishes the sync event once, wrapped by the thread-context, async-backup and single-call aspects.
class SyncDiskEventCompletion extends Completion {
    /**
     * Event published on either outcome: its result is whatever was set before success, and its
     * error is set only on the fail path.
     */
    private final APISyncDiskFromAliyunFromRemoteEvent evt;
    final AliyunDiskManagerImpl manager;

    SyncDiskEventCompletion(AliyunDiskManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APISyncDiskFromAliyunFromRemoteEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.evt = evt;
        // Thread-context after advice runs on this object once both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Before advice first, then around advice that resumes at guardSuccess through the closure
        // when it proceeds.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SyncDiskEventGuardSuccessClosure(new Object[]{this}));
    }

    static final void guardSuccess(SyncDiskEventCompletion self) {
        // The single-call around advice decides whether publishSuccess, reached through the
        // closure, runs.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SyncDiskEventPublishSuccessClosure(new Object[]{self}));
    }

    static final void publishSuccess(SyncDiskEventCompletion self) {
        // Publishes the event without changes, so any result must already be on it.
        self.manager.bus.publish(self.evt);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Same layering as success, with the error code stored at index 1 of the closure's state.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SyncDiskEventGuardFailClosure(new Object[]{this, errorCode}));
    }

    static final void guardFail(SyncDiskEventCompletion self, ErrorCode errorCode) {
        // The error code is forwarded in the inner closure's state so that publishFail can attach
        // it.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SyncDiskEventPublishFailClosure(new Object[]{self, errorCode}));
    }

    static final void publishFail(SyncDiskEventCompletion self, ErrorCode errorCode) {
        // The error is set before publishing so the published event carries it.
        self.evt.setError(errorCode);
        self.manager.bus.publish(self.evt);
    }
}
