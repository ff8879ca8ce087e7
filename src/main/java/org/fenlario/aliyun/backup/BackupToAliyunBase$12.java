/*
 * Flow error handler for the bucket-listing request. It writes the flow's error code into the
 * reply and sends that reply to the original message, so the caller gets an answer even when a
 * step fails. As in the done handler, handle lets SetThreadContextAspect act first.
 * AsyncBackupAspect's around advice then runs handle_aroundBody0 through the closure.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BackupToAliyunBase$12 extends FlowErrorHandler {
    final BackupToAliyunBase this$0;
    private final APIGetOssBackupBucketFromRemoteReply rly;
    private final APIGetOssBackupBucketFromRemoteMsg msg;

    BackupToAliyunBase$12(BackupToAliyunBase this$0, AsyncBackup backup, AsyncBackup[] backups, APIGetOssBackupBucketFromRemoteReply rly, APIGetOssBackupBucketFromRemoteMsg msg) {
        super(backup, backups);
        this.this$0 = this$0;
        this.rly = rly;
        this.msg = msg;
        // Called last in the constructor, once rly and msg are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven entry: thread context is set, then the body runs inside the async backup aspect
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new BackupToAliyunBase$12$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(BackupToAliyunBase$12 ajc$this, ErrorCode errCode, Map data) {
        // The error has to be set before replying; reversing these two lines would send the reply
        // without the failure cause.
        ajc$this.rly.setError(errCode);
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.rly);
    }
}
