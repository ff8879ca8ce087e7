/*
 * Replies to a SyncEcsImageInnerMsg when an asynchronous step reports back. On success it sends
 * the prepared reply as it is; on failure it first stores the error code on that reply. Each entry
 * point calls SetThreadContextAspect's before advice, then hands a closure to AsyncBackupAspect's
 * around advice. That closure leads to success_aroundBody2 or fail_aroundBody6, which reach the
 * real body only through CompletionSingleCallAspect's around advice. The msg and reply captured at
 * construction are shared by both paths, so either path answers the same message.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsImageManagerImpl$1 extends Completion {
    /**
     * Owning manager, whose bus field carries the reply back to whoever sent msg.
     */
    final EcsImageManagerImpl manager;
    
    private final SyncEcsImageInnerMsg msg;
    private final SyncEcsImageInnerReply reply;

    EcsImageManagerImpl$1(EcsImageManagerImpl manager, AsyncBackup backup, AsyncBackup[] tail, SyncEcsImageInnerMsg msg, SyncEcsImageInnerReply reply) {
        super(backup, tail);
        this.manager = manager;
        this.msg = msg;
        this.reply = reply;
        // Runs after every field is assigned, so the advice receives a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Packs the receiver as the only argument the closure carries into the around advice.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsImageManagerImpl$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the receiver and slot 1 the error code, and both travel with the closure
        // into the around advice.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsImageManagerImpl$1$AjcClosure7(args));
    }

    // body of success(), run inside the single-call guard
    static final void success_aroundBody0(EcsImageManagerImpl$1 completion) {
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(EcsImageManagerImpl$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        // This is the inner layer: the success body is reached only through
        // CompletionSingleCallAspect's around advice, entered here from AsyncBackupAspect's
        // closure.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new EcsImageManagerImpl$1$AjcClosure1(args));
    }

    // body of fail(), run inside the single-call guard
    static final void fail_aroundBody4(EcsImageManagerImpl$1 completion, ErrorCode errorCode) {
        // The error is stored before replying, so the sender receives a failed reply instead of
        // the success form.
        completion.reply.setError(errorCode);
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(EcsImageManagerImpl$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new EcsImageManagerImpl$1$AjcClosure5(args));
    }
}
