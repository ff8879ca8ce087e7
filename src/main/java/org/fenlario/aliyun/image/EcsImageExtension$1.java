/*
 * Completion that afterSyncEcsImage hands to the ECS emitter; it relays the outcome to the
 * caller's completion. Both success and fail first run the SetThreadContextAspect before advice
 * and then the AsyncBackupAspect around advice. The closure of that advice enters a static body,
 * which adds the CompletionSingleCallAspect around advice. The closure of that second advice
 * finally calls the wrapped completion. A result therefore passes through two around layers, and
 * it reaches the caller only if each advice proceeds.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsImageExtension$1 extends Completion {
    /**
     * The caller's completion; only the innermost static bodies call it.
     */
    private final Completion completion;
    final EcsImageExtension extension;

    /**
     * backup and backups go to the Completion superclass. The HasThreadContextAspect after advice
     * then runs on the new instance once both fields are set.
     */
    EcsImageExtension$1(EcsImageExtension extension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this, which the closure reads back as args[0].
        Object[] objArr = new Object[1];
        objArr[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new EcsImageExtension$1$AjcClosure3(objArr));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the error code; the closure reads the code back from state
        // index 1.
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new EcsImageExtension$1$AjcClosure7(objArr));
    }

    /**
     * Innermost success step, reached only through the closure of the single-call advice.
     */
    static final void success_aroundBody0(EcsImageExtension$1 callback) {
        callback.completion.success();
    }

    // guards success() so the wrapped completion is called only once
    static final void success_aroundBody2(EcsImageExtension$1 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objArr = new Object[1];
        objArr[0] = callback;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new EcsImageExtension$1$AjcClosure1(objArr));
    }

    /**
     * Innermost failure step; it passes the error code on unchanged.
     */
    static final void fail_aroundBody4(EcsImageExtension$1 callback, ErrorCode errorCode) {
        callback.completion.fail(errorCode);
    }

    // guards fail() so the wrapped completion is called only once
    static final void fail_aroundBody6(EcsImageExtension$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = callback;
        objArr[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new EcsImageExtension$1$AjcClosure5(objArr));
    }
}
