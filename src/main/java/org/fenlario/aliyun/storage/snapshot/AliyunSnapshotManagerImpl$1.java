/*
 * Completion callback that reports a snapshot update through an APIUpdateAliyunSnapshotEvent. On
 * success it saves vo through the manager's dbf, attaches the result as the event's inventory and
 * publishes the event. On failure it puts the error code on the event and publishes it. Each
 * public callback sets thread context first and then passes through two nested advice layers, each
 * reached through its own closure, before the body method runs.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.APIUpdateAliyunSnapshotEvent;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotManagerImpl$1 extends Completion {
    /**
     * Outer manager; the body methods reach its dbf and bus fields through it.
     */
    final AliyunSnapshotManagerImpl manager;

    private final APIUpdateAliyunSnapshotEvent event;
    private final AliyunSnapshotVO vo;
    AliyunSnapshotManagerImpl$1(final AliyunSnapshotManagerImpl manager, AsyncBackup ajc$this, AsyncBackup[] ajc$dependents, APIUpdateAliyunSnapshotEvent event,
                                AliyunSnapshotVO vo) {
        super(ajc$this, ajc$dependents);
        this.manager = manager;
        this.event = event;
        this.vo = vo;

        // The HasThreadContextAspect after advice runs only once manager, event and vo have been
        // assigned.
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
                new AliyunSnapshotManagerImpl$1$AjcClosure3(args));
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
                new AliyunSnapshotManagerImpl$1$AjcClosure7(args));
    }

    /**
     * The inventory comes from what updateAndRefresh returns rather than from vo itself, and it is
     * set before publish so listeners receive it with the event.
     */
    static final void success_aroundBody0(AliyunSnapshotManagerImpl$1 self) {
        self.event.setInventory(AliyunSnapshotInventory.valueOf(self.manager.dbf.updateAndRefresh(self.vo)));
        self.manager.bus.publish(self.event);
    }

    /**
     * Reached from Closure3: wraps the body in the CompletionSingleCallAspect advice, whose
     * Closure1 then calls success_aroundBody0.
     */
    static final void success_aroundBody2(AliyunSnapshotManagerImpl$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunSnapshotManagerImpl$1$AjcClosure1(args));
    }

    /**
     * The failure body makes no database write; it only sets the error code before the event is
     * published.
     */
    static final void fail_aroundBody4(AliyunSnapshotManagerImpl$1 self, ErrorCode errorCode) {
        self.event.setError(errorCode);
        self.manager.bus.publish(self.event);
    }

    /**
     * Reached from Closure7: builds a fresh array with the error code again at index 1, so that
     * Closure5 can hand it to fail_aroundBody4.
     */
    static final void fail_aroundBody6(AliyunSnapshotManagerImpl$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunSnapshotManagerImpl$1$AjcClosure5(args));
    }
}
