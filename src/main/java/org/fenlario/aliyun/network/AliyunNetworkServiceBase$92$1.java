/*
 * Completion that moves a SyncTaskChain on once the virtual border router sync finishes, whatever
 * its result. success and fail both set thread context, then pass through AsyncBackupAspect and
 * CompletionSingleCallAspect via nested closures. Both paths end in a call to chain.next(). The
 * error code given to fail is carried through the closures, but the final body does not use it.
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

class AliyunNetworkServiceBase$92$1 extends Completion {
    /**
     * This is the chain of the task that built this completion; next is called on it exactly where
     * the sync's outcome is known.
     */
    private final SyncTaskChain chain;

    final AliyunNetworkServiceBase$92 outer;

    AliyunNetworkServiceBase$92$1(AliyunNetworkServiceBase$92 task, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupVarargsAnno, SyncTaskChain syncTaskChain) {
        super(asyncBackupAnno, asyncBackupVarargsAnno);
        this.outer = task;
        this.chain = syncTaskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // AjcClosure3 leads to success_aroundBody2, which wraps AjcClosure1 for the single-call
        // aspect before reaching chain.next().
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$92$1$AjcClosure3(new Object[]{this}));
    }

    
    final static void success_aroundBody2(AliyunNetworkServiceBase$92$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunNetworkServiceBase$92$1$AjcClosure1(new Object[]{ajc$this}));
    }
    
    final static void success_aroundBody0(AliyunNetworkServiceBase$92$1 ajc$this) {
        ajc$this.chain.next();
    }

    public void fail(ErrorCode errorCode) {
        ErrorCode errorCode2 = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // errorCode2 is stored at state index 1, where AjcClosure7 and AjcClosure5 read it on the
        // way to fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$92$1$AjcClosure7(new Object[]{this, errorCode2}));
    }

    final static void fail_aroundBody6(AliyunNetworkServiceBase$92$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunNetworkServiceBase$92$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
    
    final static void fail_aroundBody4(AliyunNetworkServiceBase$92$1 ajc$this, ErrorCode errorCode) {
        // Failure ends the same way as success, so the chain still moves on after a failed sync;
        // the error itself is not recorded here.
        ajc$this.chain.next();
    }
}
