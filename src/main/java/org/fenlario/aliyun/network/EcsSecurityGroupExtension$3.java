/*
 * Completion that afterSyncEcsSecurityGroup hands to EcsEmitter.syncEcs. It relays the emitter's
 * outcome unchanged to the caller's Completion. success() and fail() each go through
 * thread-context setup, then the async-backup around advice, then the single-call around advice.
 * Only after that do they reach the body that calls completion.success() or
 * completion.fail(errorCode). In every closure state array the callback sits at index 0, and for
 * fail the ErrorCode sits at index 1.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsSecurityGroupExtension$3 extends Completion {
    final EcsSecurityGroupExtension extension;
    private final Completion completion;

    /**
     * $super and completion receive the same caller completion from
     * afterSyncEcsSecurityGroup_aroundBody2, while asyncBackups is empty.
     */
    EcsSecurityGroupExtension$3(EcsSecurityGroupExtension $outer, AsyncBackup $super, AsyncBackup[] asyncBackups, Completion completion) {
        super($super, asyncBackups);
        this.extension = $outer;
        this.completion = completion;
        // Captures the current thread context at construction so success() and fail() can set it
        // again before relaying.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The thread context must be set before the advice chain runs, so the caller's completion
        // sees the same context as the code that created this object.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsSecurityGroupExtension$3$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsSecurityGroupExtension$3$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost body for success: the caller's completion gets success with no extra work.
     */
    static final void success_aroundBody0(EcsSecurityGroupExtension$3 self) {
        self.completion.success();
    }

    /**
     * Wraps success_aroundBody0 in the single-call advice through closure 1.
     */
    static final void success_aroundBody2(EcsSecurityGroupExtension$3 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new EcsSecurityGroupExtension$3$AjcClosure1(new Object[]{self}));
    }

    /**
     * Innermost body for fail: the emitter's ErrorCode is passed through unchanged.
     */
    static final void fail_aroundBody4(EcsSecurityGroupExtension$3 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Wraps fail_aroundBody4 in the single-call advice through closure 5, carrying the same
     * ErrorCode.
     */
    static final void fail_aroundBody6(EcsSecurityGroupExtension$3 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new EcsSecurityGroupExtension$3$AjcClosure5(new Object[]{self, errorCode}));
    }
}
