/*
 * Completion that answers an access point sync request. success sends the inner reply unchanged to
 * the sender of the SyncAccessPointInnerMsg, while fail first stores the error code on that reply
 * and then sends it. Each outcome passes through two layers of around advice before its body runs.
 * The public method applies the thread-context advice and gives the async-backup advice an outer
 * closure. That closure calls the aroundBody2 or aroundBody6 method, which gives the single-call
 * advice an inner closure, and the inner closure reaches the aroundBody0 or aroundBody4 body that
 * replies.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$5$1 extends Completion {
    final AliyunConnectionManagerImpl$5 flow;
    private final SyncAccessPointInnerMsg msg;
    private final SyncAccessPointInnerReply reply;

    AliyunConnectionManagerImpl$5$1(AliyunConnectionManagerImpl$5 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, SyncAccessPointInnerMsg syncAccessPointInnerMsg, SyncAccessPointInnerReply syncAccessPointInnerReply) {
        super(asyncBackup, asyncBackupArr);
        this.flow = flow;
        this.msg = syncAccessPointInnerMsg;
        this.reply = syncAccessPointInnerReply;
        // Runs after the fields are set, so the advice sees the message and reply it will answer
        // with.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Uses the bus of the manager held by the owning flow AliyunConnectionManagerImpl$5. The reply
     * is sent as built, with no error set.
     */
    static final void success_aroundBody0(AliyunConnectionManagerImpl$5$1 ajc$this) {
        ajc$this.flow.manager.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void success_aroundBody2(AliyunConnectionManagerImpl$5$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunConnectionManagerImpl$5$1$AjcClosure1(new Object[]{ajc$this}));
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunConnectionManagerImpl$5$1$AjcClosure3(new Object[]{this}));
    }

    static final void fail_aroundBody4(AliyunConnectionManagerImpl$5$1 ajc$this, ErrorCode errorCode) {
        // The error is stored before sending so the reply the sender receives already reports the
        // failure.
        ajc$this.reply.setError(errorCode);
        ajc$this.flow.manager.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(AliyunConnectionManagerImpl$5$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunConnectionManagerImpl$5$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }

    public void fail(ErrorCode errorCode) {
        ErrorCode errorCode2 = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunConnectionManagerImpl$5$1$AjcClosure7(new Object[]{this, errorCode2}));
    }
}
