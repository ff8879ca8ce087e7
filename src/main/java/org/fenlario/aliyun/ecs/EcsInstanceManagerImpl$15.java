/*
 * Completion for a VNC password update that reports the outcome by publishing an
 * APIUpdateEcsInstanceVncPasswordEvent on the outer manager's bus, unchanged on success and with
 * the error code set on failure. success and fail each apply SetThreadContextAspect and then nest
 * two around advices. AsyncBackupAspect receives a closure that leads to success_aroundBody2 or
 * fail_aroundBody6, and each of these wraps a second closure in CompletionSingleCallAspect's
 * advice. The publishing body, success_aroundBody0 or fail_aroundBody4, runs only if both advices
 * proceed.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceVncPasswordEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$15 extends Completion {
    final EcsInstanceManagerImpl this$0;
    private final APIUpdateEcsInstanceVncPasswordEvent val$evt;

    EcsInstanceManagerImpl$15(EcsInstanceManagerImpl this$0,
                                      AsyncBackup backup, AsyncBackup[] backups,
                                      APIUpdateEcsInstanceVncPasswordEvent evt) {
        super(backup, backups);
        this.this$0 = this$0;
        val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The one-element array holds only this completion, and the success closures read it from
        // index 0 of the arguments they are run with.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsInstanceManagerImpl$15$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Index 1 carries the error code into the closures, which read it from their stored state
        // rather than from their run arguments.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsInstanceManagerImpl$15$AjcClosure7(args));
    }

    static final void success_aroundBody0(EcsInstanceManagerImpl$15 self) {
        self.this$0.bus.publish(self.val$evt);
    }

    static final void success_aroundBody2(EcsInstanceManagerImpl$15 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new EcsInstanceManagerImpl$15$AjcClosure1(args));
    }

    static final void fail_aroundBody4(EcsInstanceManagerImpl$15 self, ErrorCode errorCode) {
        // Because the error is set before publishing, listeners see a failed event; on success no
        // error is set at all.
        self.val$evt.setError(errorCode);
        self.this$0.bus.publish(self.val$evt);
    }

    static final void fail_aroundBody6(EcsInstanceManagerImpl$15 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new EcsInstanceManagerImpl$15$AjcClosure5(args));
    }
}
