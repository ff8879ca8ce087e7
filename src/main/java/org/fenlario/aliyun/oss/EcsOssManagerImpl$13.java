/*
 * A completion that answers an APIGetOssBucketNameFromRemoteMsg by sending val$reply back over the
 * bus. On success the reply is sent as it stands; on fail the error is set on it first. Each
 * public method passes through two wrappers. First, the thread-context and async-backup aspects
 * run success_aroundBody2 or fail_aroundBody6 through AjcClosure3 or AjcClosure7. Those bodies
 * then run the real reply, success_aroundBody0 or fail_aroundBody4, under the single-call aspect
 * through AjcClosure1 or AjcClosure5. The reply carries whatever was added to it before success or
 * fail is called.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIGetOssBucketNameFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketNameFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsOssManagerImpl$13 extends Completion {
    final EcsOssManagerImpl manager;
    /**
     * This is the request being answered; every bus.reply here is addressed to it.
     */
    private final APIGetOssBucketNameFromRemoteMsg val$msg;
    private final APIGetOssBucketNameFromRemoteReply val$reply;

    EcsOssManagerImpl$13(EcsOssManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIGetOssBucketNameFromRemoteMsg msg, APIGetOssBucketNameFromRemoteReply reply) {
        super(backup, backups);
        this.manager = manager;
        this.val$msg = msg;
        this.val$reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        // the body runs inside the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // AjcClosure3 leads to success_aroundBody2, which adds the single-call guard before
        // replying.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new EcsOssManagerImpl$13$AjcClosure3(args));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        // the body runs inside the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // AjcClosure7 leads to fail_aroundBody6, which adds the single-call guard before replying
        // with the error.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new EcsOssManagerImpl$13$AjcClosure7(args));
    }

    static final void success_aroundBody0(EcsOssManagerImpl$13 self) {
        // The reply is sent unchanged, so its inventories are whatever the caller filled in before
        // success.
        self.manager.bus.reply(self.val$msg, self.val$reply);
    }

    // guards the completion against being called more than once
    static final void success_aroundBody2(EcsOssManagerImpl$13 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new EcsOssManagerImpl$13$AjcClosure1(args));
    }

    static final void fail_aroundBody4(EcsOssManagerImpl$13 self, ErrorCode errorCode) {
        // The error is written onto the same reply object before it is sent, so the caller sees
        // the failure in the answer.
        self.val$reply.setError(errorCode);
        self.manager.bus.reply(self.val$msg, self.val$reply);
    }

    // guards the completion against being called more than once
    static final void fail_aroundBody6(EcsOssManagerImpl$13 self, ErrorCode errorCode) {
        // The error code travels in slot 1 with the completion in slot 0, matching what
        // AjcClosure5 reads.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new EcsOssManagerImpl$13$AjcClosure5(args));
    }
}
