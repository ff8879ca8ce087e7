/*
 * Completion that answers an APIGetOssBucketFileFromRemoteMsg through the outer service's bus,
 * wrapping each outcome in layers of AspectJ advice. success and fail first run the thread-context
 * before advice. They then hand a closure to the async-backup around advice; proceeding calls the
 * aroundBody2 or aroundBody6 method, which hands a second closure to the single-call around
 * advice. Proceeding there reaches aroundBody0 or aroundBody4, which does the actual reply. Both
 * paths send the same reply object, and only the fail path sets its error first.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIGetOssBucketFileFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketFileFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class EcsOssManagerImpl$1 extends Completion {
    /**
     * Service whose bus sends the reply; set once in the constructor and read by both body
     * methods.
     */
    final EcsOssManagerImpl outer;

    private final APIGetOssBucketFileFromRemoteMsg msg;
    private final APIGetOssBucketFileFromRemoteReply reply;

    EcsOssManagerImpl$1(EcsOssManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,
                        APIGetOssBucketFileFromRemoteMsg msg, APIGetOssBucketFileFromRemoteReply reply) {
        super(backup, backups);
        this.outer = impl;
        this.msg = msg;
        this.reply = reply;
        // Runs after msg, reply and outer are assigned, so the thread-context advice receives a
        // completion whose fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure carries only this; the success path has no extra state to pass down the
        // advice chain.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new EcsOssManagerImpl$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // errorCode travels in the closure's state array at index 1, which is where AjcClosure7
        // and AjcClosure5 read it back.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new EcsOssManagerImpl$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(EcsOssManagerImpl$1 self) {
        self.outer.bus.reply(self.msg, self.reply);
    }

    // runs the success body through the single-call guard
    static final void success_aroundBody2(EcsOssManagerImpl$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new EcsOssManagerImpl$1$AjcClosure1(new Object[]{self}));
    }

    /**
     * The error must be set before reply is sent, or the caller would receive a reply with no
     * error on the fail path.
     */
    static final void fail_aroundBody4(EcsOssManagerImpl$1 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.outer.bus.reply(self.msg, self.reply);
    }

    // runs the fail body through the single-call guard
    static final void fail_aroundBody6(EcsOssManagerImpl$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new EcsOssManagerImpl$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
