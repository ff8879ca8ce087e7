/*
 * Error handler for a bucket-deletion flow: when a step fails, it stores the ErrorCode on the
 * captured APIDeleteOssBucketRemoteEvent and publishes that event, so the API caller gets the
 * error. handle applies the thread-context before advice and then the async-backup around advice.
 * That advice receives a closure holding this handler, the error and the data map for
 * handle_aroundBody0. The constructor passes the backups to FlowErrorHandler and runs the
 * thread-context after advice last.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class EcsOssManagerImpl$6 extends FlowErrorHandler {
    final /* synthetic */ EcsOssManagerImpl this$0;
    private final /* synthetic */ APIDeleteOssBucketRemoteEvent val$evt;

    public void handle(final ErrorCode errCode, final Map data) {

        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs through the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new EcsOssManagerImpl$6$AjcClosure1(new Object[] {this, errCode, data}));
    }

    static final /* synthetic */ void handle_aroundBody0(EcsOssManagerImpl$6 self, ErrorCode errCode, Map data) {
        // The error is set before publish; otherwise the published event would carry no error.
        self.val$evt.setError(errCode);
        self.this$0.bus.publish(self.val$evt);
    }

    EcsOssManagerImpl$6(EcsOssManagerImpl ecsOssManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APIDeleteOssBucketRemoteEvent aPIDeleteOssBucketRemoteEvent) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = ecsOssManagerImpl;
        this.val$evt = aPIDeleteOssBucketRemoteEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
