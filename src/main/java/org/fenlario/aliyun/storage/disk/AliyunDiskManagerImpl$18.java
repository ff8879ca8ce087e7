/*
 * Completion that answers a SyncAliyunDiskInnerMsg with a reply object handed in at construction.
 * success and fail each set thread context and go through AsyncBackupAspect's around advice into
 * an outer closure. They then pass through CompletionSingleCallAspect's around advice into a body
 * that sends the reply on the bus. The success path sends the reply as given; the fail path first
 * writes the ErrorCode into that same reply object, so the sent reply carries the error.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerMsg;
import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunDiskManagerImpl$18 extends Completion {
    final AliyunDiskManagerImpl impl;
    private final SyncAliyunDiskInnerMsg msg;
    /**
     * Reply built by the caller; success sends it unchanged, and fail sets an error on this same
     * object before sending it.
     */
    private final SyncAliyunDiskInnerReply reply;

    AliyunDiskManagerImpl$18(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, SyncAliyunDiskInnerMsg msg, SyncAliyunDiskInnerReply reply) {
        super(backup, backups);
        this.impl = impl;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Success and fail call different SetThreadContextAspect and AsyncBackupAspect advice
        // methods, so each path goes through its own before and around advice.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunDiskManagerImpl$18$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunDiskManagerImpl$18$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(AliyunDiskManagerImpl$18 object) {
        // The reply is sent as the answer to msg with no error set on this path, so it carries
        // only what the caller put in it.
        object.impl.bus.reply(object.msg, object.reply);
    }

    static final void success_aroundBody2(AliyunDiskManagerImpl$18 object) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(object, new AliyunDiskManagerImpl$18$AjcClosure1(new Object[]{object}));
    }

    static final void fail_aroundBody4(AliyunDiskManagerImpl$18 object, ErrorCode errorCode) {
        // The error is set before bus.reply is called, so the reply sent already holds it;
        // swapping the two lines would send the reply without the error.
        object.reply.setError(errorCode);
        object.impl.bus.reply(object.msg, object.reply);
    }

    static final void fail_aroundBody6(AliyunDiskManagerImpl$18 object, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(object, new AliyunDiskManagerImpl$18$AjcClosure5(new Object[]{object, errorCode}));
    }
}
