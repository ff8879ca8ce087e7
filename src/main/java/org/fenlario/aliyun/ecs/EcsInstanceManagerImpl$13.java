/*
 * Completion that finishes an asynchronous API call by publishing its APIEvent on the outer
 * manager's bus, unchanged on success and carrying the error code on failure. Both success and
 * fail first apply SetThreadContextAspect and then pass a closure to AsyncBackupAspect's around
 * advice. When that advice proceeds, the closure calls success_aroundBody2 or fail_aroundBody6,
 * and each of these wraps a second closure in CompletionSingleCallAspect's around advice. The
 * event is published by success_aroundBody0 or fail_aroundBody4, and only if that second advice
 * also proceeds.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;

class EcsInstanceManagerImpl$13 extends Completion {
    final EcsInstanceManagerImpl this$0;
    private final APIEvent val$evt;

    EcsInstanceManagerImpl$13(EcsInstanceManagerImpl this$0,
            AsyncBackup backup, AsyncBackup[] backups, APIEvent evt) {
        super(backup, backups);
        this.this$0 = this$0;
        val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsInstanceManagerImpl$13$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error code must sit at index 1, because the closures reached from here read it back
        // from their stored state at that index.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsInstanceManagerImpl$13$AjcClosure7(args));
    }

    static final void success_aroundBody0(EcsInstanceManagerImpl$13 self) {
        self.this$0.bus.publish(self.val$evt);
    }

    static final void success_aroundBody2(EcsInstanceManagerImpl$13 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new EcsInstanceManagerImpl$13$AjcClosure1(args));
    }

    static final void fail_aroundBody4(EcsInstanceManagerImpl$13 self, ErrorCode errorCode) {
        // The error is set before the event is published, so subscribers receive it already marked
        // as failed.
        self.val$evt.setError(errorCode);
        self.this$0.bus.publish(self.val$evt);
    }

    static final void fail_aroundBody6(EcsInstanceManagerImpl$13 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new EcsInstanceManagerImpl$13$AjcClosure5(args));
    }
}
