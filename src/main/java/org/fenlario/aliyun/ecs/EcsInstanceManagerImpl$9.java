/*
 * Answers an APIGetEcsInstanceTypeMsg once an asynchronous step finishes. success and fail each
 * run the thread-context before advice, then the async backup around advice. Its closure enters a
 * middle step that adds the completion single-call around advice, and that advice's closure runs
 * the body. On success the body replies to the message with the reply object as it is. On failure
 * it first sets the error code on that same reply object.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$9 extends org.fenlario.header.core.Completion {
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // async backup advice wraps the single-call advice, which wraps the body
        Object[] args = new Object[] {this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new EcsInstanceManagerImpl$9$AjcClosure3(args));
    }

    @Override
    public void fail(final org.fenlario.header.errorcode.ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[] {this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new EcsInstanceManagerImpl$9$AjcClosure7(args));
    }

    /**
     * The reply is sent unchanged, so any content must already be on it before success is
     * triggered; nothing here fills it in.
     */
    static final void success_aroundBody0(EcsInstanceManagerImpl$9 self) {
        self.impl.bus.reply(self.msg, self.reply);
    }

    /**
     * The async backup advice reaches this step through AjcClosure3. It adds the single-call
     * layer, whose closure AjcClosure1 proceeds to success_aroundBody0.
     */
    static final void success_aroundBody2(EcsInstanceManagerImpl$9 self) {
        Object[] args = new Object[] {self};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new EcsInstanceManagerImpl$9$AjcClosure1(args));
    }

    /**
     * The error is set first so the reply delivered to the caller reports failure instead of
     * looking successful.
     */
    static final void fail_aroundBody4(EcsInstanceManagerImpl$9 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.impl.bus.reply(self.msg, self.reply);
    }

    /**
     * Failure counterpart of success_aroundBody2, forwarding the error code alongside the owner so
     * AjcClosure5 can hand it to fail_aroundBody4.
     */
    static final void fail_aroundBody6(EcsInstanceManagerImpl$9 self, ErrorCode errorCode) {
        Object[] args = new Object[] {self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new EcsInstanceManagerImpl$9$AjcClosure5(args));
    }

    final org.fenlario.aliyun.ecs.EcsInstanceManagerImpl impl;
    private final org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeMsg msg;
    private final org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeReply reply;

    /**
     * Fields are assigned before the thread-context after advice runs on the completed object.
     */
    EcsInstanceManagerImpl$9(EcsInstanceManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIGetEcsInstanceTypeMsg msg, APIGetEcsInstanceTypeReply reply) {
        super(backup, backups);
        this.impl = impl;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
