/*
 * Wraps the caller's Completion so that the cascade deletion started after a security-group sync
 * reports its outcome to that same Completion. Both success and fail first run the thread-context
 * aspect's before advice. They then pass a closure over this callback, plus the error code on
 * failure, to the async-backup aspect. The static aroundBody methods hold the rest of each path:
 * the even-numbered ones wrap the call in the single-call aspect, and the others forward it to the
 * stored Completion.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$5$1 extends Completion {
    final AliyunNetworkServiceBase$5 parent;
    /**
     * The outer Completion that success_aroundBody0 and fail_aroundBody4 forward to.
     */
    private final Completion final$completion;

    AliyunNetworkServiceBase$5$1(AliyunNetworkServiceBase$5 parent, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.parent = parent;
        this.final$completion = completion;
        // Runs the thread-context aspect's after advice only once the fields are set, so the
        // aspect sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$5$1$AjcClosure3(new Object[]{this}));
    }

    /**
     * Final step of the success path: forwards to the outer Completion with no extra work.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$5$1 callback) {
        callback.final$completion.success();
    }

    /**
     * Wraps the success forward in the single-call aspect, handing it a closure that carries only
     * this callback.
     */
    static final void success_aroundBody2(AliyunNetworkServiceBase$5$1 callback) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback, new AliyunNetworkServiceBase$5$1$AjcClosure1(new Object[]{callback}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$5$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$5$1 callback, ErrorCode errorCode) {
        callback.final$completion.fail(errorCode);
    }

    /**
     * Same wrapping for failure; the closure carries the callback and the ErrorCode, so the error
     * reaches the outer Completion unchanged.
     */
    static final void fail_aroundBody6(AliyunNetworkServiceBase$5$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback, new AliyunNetworkServiceBase$5$1$AjcClosure5(new Object[]{callback, errorCode}));
    }
}
