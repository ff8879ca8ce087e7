/*
 * Completion handed to AliyunNetworkServiceBase.access$16 by the queued task; whichever way that
 * call ends, the sync task chain moves on. Both success and fail pass through two layers of around
 * advice before the innermost body calls chain.next(): first the async-backup advice, then the
 * completion single-call aspect. The error code reaching fail is not used here. The constructor
 * registers the completion with the thread-context aspect.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$98$1
extends Completion {
    final AliyunNetworkServiceBase$98 task;
    /**
     * Chain of the running task; calling next() on it is what lets the chain move on to its next
     * task.
     */
    private final SyncTaskChain chain;

    AliyunNetworkServiceBase$98$1(AliyunNetworkServiceBase$98 task, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect asynAspect = AsyncBackupAspect.aspectOf();
        Object[] objArray = new Object[]{this};
        // The async-backup advice runs AjcClosure3, which calls success_aroundBody2. That method
        // wraps the single-call advice around AjcClosure1, which reaches success_aroundBody0.
        asynAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$98$1$AjcClosure3(objArray));
    }

    static final void success_aroundBody0(AliyunNetworkServiceBase$98$1 self) {
        self.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect asynAspect = AsyncBackupAspect.aspectOf();
        Object[] objArray = new Object[]{this, errorCode};
        // The same layering as success: AjcClosure7 leads to fail_aroundBody6, which wraps the
        // single-call advice around AjcClosure5 and so reaches fail_aroundBody4.
        asynAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$98$1$AjcClosure7(objArray));
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$98$1 self) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] objArray = new Object[]{self};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunNetworkServiceBase$98$1$AjcClosure1(objArray));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$98$1 self, ErrorCode errorCode) {
        // Failure also calls chain.next(), so a failed pair creation frees the chain just as a
        // success does; errorCode is ignored.
        self.chain.next();
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$98$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] objArray = new Object[]{self, errorCode};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunNetworkServiceBase$98$1$AjcClosure5(objArray));
    }
}
