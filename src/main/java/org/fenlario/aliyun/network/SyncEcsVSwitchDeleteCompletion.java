/*
 * Completion for the "deletion.delete" cascade that SyncEcsVSwitchCallBack starts over the removed
 * vSwitches. On success it starts a "deletion.cleanup" cascade over the same list and issuer with
 * a NopeCompletion, then succeeds the caller's completion. On failure it passes the error straight
 * to the caller's completion and starts no cleanup. As with the other completions here, success
 * and fail set thread context and then go through AsyncBackupAspect and CompletionSingleCallAspect
 * via closures before reaching doSuccess or doFail.
 */
package org.fenlario.aliyun.network;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SyncEcsVSwitchDeleteCompletion extends Completion {
    /**
     * Held for its base service; doSuccess reaches the cascade facade through callBack.base.casf.
     */
    final SyncEcsVSwitchCallBack callBack;
    private final String issuer;
    /**
     * The same list given to the delete cascade, kept so the cleanup cascade covers exactly those
     * items.
     */
    private final List delList;
    private final Completion completion;

    SyncEcsVSwitchDeleteCompletion(SyncEcsVSwitchCallBack callBack, AsyncBackup backup, AsyncBackup[] backups,
            String issuer, List delList, Completion completion) {
        super(backup, backups);
        this.callBack = callBack;
        this.issuer = issuer;
        this.delList = delList;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SyncEcsVSwitchDeleteCompletionAsyncSuccessClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Slot 1 carries the error; the fail closures read it back from index 1 of their saved
        // state.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SyncEcsVSwitchDeleteCompletionAsyncFailClosure(args));
    }

    // after the deletion succeeded, start the cleanup cascade without waiting for it
    static final void doSuccess(SyncEcsVSwitchDeleteCompletion self) {
        self.callBack.base.casf.asyncCascadeFull("deletion.cleanup", self.issuer, self.delList,
                new NopeCompletion(new AsyncBackup[0]));
        // Runs right after cleanup is started, so whatever cleanup later reports goes only to the
        // NopeCompletion and never reaches completion.
        self.completion.success();
    }

    static final void doSuccessWrapped(SyncEcsVSwitchDeleteCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SyncEcsVSwitchDeleteCompletionSuccessClosure(args));
    }

    static final void doFail(SyncEcsVSwitchDeleteCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void doFailWrapped(SyncEcsVSwitchDeleteCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SyncEcsVSwitchDeleteCompletionFailClosure(args));
    }
}
