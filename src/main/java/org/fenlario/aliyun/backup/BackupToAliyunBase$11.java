/*
 * Flow-done handler that sends the filled bucket-listing reply back to the original API message at
 * the end of the flow. Its handle method first lets SetThreadContextAspect act, then hands a
 * closure to AsyncBackupAspect's around advice. The reply is sent only when that advice runs the
 * closure into handle_aroundBody0.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BackupToAliyunBase$11 extends FlowDoneHandler {
    final BackupToAliyunBase this$0;
    private final APIGetOssBackupBucketFromRemoteMsg msg;
    private final APIGetOssBackupBucketFromRemoteReply rly;

    BackupToAliyunBase$11(BackupToAliyunBase this$0, AsyncBackup backup, AsyncBackup[] backups, APIGetOssBackupBucketFromRemoteMsg msg, APIGetOssBackupBucketFromRemoteReply rly) {
        super(backup, backups);
        this.this$0 = this$0;
        this.msg = msg;
        this.rly = rly;
        // Called last in the constructor, once this$0, msg and rly are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven entry: thread context is set, then the body runs inside the async backup aspect
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new BackupToAliyunBase$11$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BackupToAliyunBase$11 ajc$this, Map data) {
        // Whatever bucket properties the callbacks added are sent as they are; an empty list still
        // goes out as a reply without an error set here.
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.rly);
    }
}
