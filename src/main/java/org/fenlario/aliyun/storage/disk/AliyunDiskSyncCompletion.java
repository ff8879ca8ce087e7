/*
 * Relays the end of the delete cascade started by AliyunDiskSyncCallBack to the completion that
 * callback was given. success and fail each pass through two layers. First, AsyncBackupAspect
 * around advice gets a closure that calls doSuccessGuarded or doFailGuarded. Those wrap a second
 * closure in CompletionSingleCallAspect advice, and that closure calls doSuccess or doFail. Only
 * those last two touch the wrapped completion, so any change to what finishing means belongs
 * there.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunDiskSyncCompletion extends Completion {
    final AliyunDiskSyncCallBack callBack;
    /**
     * The caller's completion; only doSuccess and doFail call it.
     */
    private final Completion completion;

    AliyunDiskSyncCompletion(AliyunDiskSyncCallBack callBack, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        // AliyunDiskSyncCallBack passes the same completion here as backup and as relay target.
        super(backup, backups);
        this.callBack = callBack;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // woven thread-context and async-backup advice around the guarded call
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunDiskSyncCompletionGuardedSuccessClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, errorCode};
        // The error code travels in state[1] through both closure layers until doFail reads it.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunDiskSyncCompletionGuardedFailClosure(state));
    }

    /**
     * The innermost success step, reached only through the single-call advice in doSuccessGuarded.
     */
    final static void doSuccess(final AliyunDiskSyncCompletion self) {
                self.completion.success();
    }

    // ensures the wrapped completion is called only once
    final static void doSuccessGuarded(final AliyunDiskSyncCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{self};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunDiskSyncCompletionSuccessClosure(state));
    }

    final static void doFail(final AliyunDiskSyncCompletion self, final ErrorCode errorCode) {
                self.completion.fail(errorCode);
    }

    /**
     * Mirrors doSuccessGuarded, but the closure state also carries the error code for doFail.
     */
    final static void doFailGuarded(final AliyunDiskSyncCompletion self, final ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunDiskSyncCompletionFailClosure(state));
    }
}
