/*
 * Completion that only publishes the captured APIAttachHybridKeyEvent on the outer object's bus:
 * as is on success, and with the error code set on failure. success() and fail() each pass through
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice, then
 * CompletionSingleCallAspect's around advice, before reaching success_aroundBody0 or
 * fail_aroundBody4. Each around layer continues through an AjcClosure that holds this completion
 * at index 0 and, for failures, the error code at index 1.
 */
package org.fenlario.aliyun.account;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.account.APIAttachHybridKeyEvent;

class AliyunAccountBase$3 extends Completion {
    final AliyunAccountBase this$0;

    /**
     * Event published on either outcome; it carries an error only after fail.
     */
    private final APIAttachHybridKeyEvent val$evt;

    AliyunAccountBase$3(AliyunAccountBase outer, AsyncBackup backup, AsyncBackup[] otherBackups, APIAttachHybridKeyEvent evt) {
        super(backup, otherBackups);
        this.this$0 = outer;
        this.val$evt = evt;
        // Runs HasThreadContextAspect's after advice once the outer reference and event are both
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Before advice first, then the around chain; the success body runs only if each around
        // advice proceeds.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] closureArgs = new Object[]{this};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunAccountBase$3$AjcClosure3(closureArgs));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode error = errorCode;
        // The error goes into closureArgs at index 1 so AjcClosure7 and AjcClosure5 can read it
        // back from state[1].
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] closureArgs = new Object[]{this, error};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunAccountBase$3$AjcClosure7(closureArgs));
    }

    /**
     * Real success body: nothing but publishing the event, which has no error set on this path.
     */
    static final void success_aroundBody0(AliyunAccountBase$3 self) {
        self.this$0.bus.publish(self.val$evt);
    }

    /**
     * Wraps the real body in CompletionSingleCallAspect's around advice through AjcClosure1.
     */
    static final void success_aroundBody2(AliyunAccountBase$3 self) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureArgs = new Object[]{self};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunAccountBase$3$AjcClosure1(closureArgs));
    }

    /**
     * Error is set before publish so subscribers see the failed event.
     */
    static final void fail_aroundBody4(AliyunAccountBase$3 self, ErrorCode error) {
        self.val$evt.setError(error);
        self.this$0.bus.publish(self.val$evt);
    }

    /**
     * Wraps the real failure body in CompletionSingleCallAspect's around advice, passing the same
     * completion and error in AjcClosure5.
     */
    static final void fail_aroundBody6(AliyunAccountBase$3 self, ErrorCode error) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureArgs = new Object[]{self, error};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunAccountBase$3$AjcClosure5(closureArgs));
    }
}
