/*
 * Completion callback that reports a remote snapshot sync through an
 * APISyncAliyunSnapshotRemoteEvent. Success publishes the event as it stands on the manager's bus;
 * failure first sets the error code on it. Each callback sets thread context and enters the
 * AsyncBackupAspect around advice with Closure3 or Closure7. That closure calls
 * success_aroundBody2 or fail_aroundBody6, which enters the CompletionSingleCallAspect advice with
 * Closure1 or Closure5, and that closure runs the body method.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.APISyncAliyunSnapshotRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotManagerImpl$12 extends Completion {
    final AliyunSnapshotManagerImpl manager;

    private final APISyncAliyunSnapshotRemoteEvent evt;
    AliyunSnapshotManagerImpl$12(final AliyunSnapshotManagerImpl manager, AsyncBackup ajc$this, AsyncBackup[] ajc$dependents,
                                 APISyncAliyunSnapshotRemoteEvent evt) {
        super(ajc$this, ajc$dependents);
        this.manager = manager;
        this.evt = evt;

        // The HasThreadContextAspect after advice runs only once manager and evt are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // body runs inside the async-backup advice, then the single-call advice
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure3 reads this completion back from index 0 to call success_aroundBody2.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunSnapshotManagerImpl$12$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error code sits at index 1, where Closure7 reads it from its captured state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunSnapshotManagerImpl$12$AjcClosure7(args));
    }

    /**
     * Unlike the update callback, success writes nothing to the database and adds no inventory;
     * the event is published as it was built.
     */
    static final void success_aroundBody0(AliyunSnapshotManagerImpl$12 self) {
        self.manager.bus.publish(self.evt);
    }

    /**
     * Reached from Closure3: wraps the body in the CompletionSingleCallAspect advice, whose
     * Closure1 calls success_aroundBody0.
     */
    static final void success_aroundBody2(AliyunSnapshotManagerImpl$12 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunSnapshotManagerImpl$12$AjcClosure1(args));
    }

    /**
     * The error is set before publish, so listeners see the failure on the same event object.
     */
    static final void fail_aroundBody4(AliyunSnapshotManagerImpl$12 self, ErrorCode errorCode) {
        self.evt.setError(errorCode);
        self.manager.bus.publish(self.evt);
    }

    /**
     * Reached from Closure7: builds a fresh array with the error code at index 1 for Closure5,
     * which calls fail_aroundBody4.
     */
    static final void fail_aroundBody6(AliyunSnapshotManagerImpl$12 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunSnapshotManagerImpl$12$AjcClosure5(args));
    }
}
