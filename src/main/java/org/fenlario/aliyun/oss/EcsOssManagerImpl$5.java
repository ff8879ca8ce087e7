/*
 * Completion handler for a bucket-deletion flow: when the flow finishes, it publishes the captured
 * APIDeleteOssBucketRemoteEvent on the bus with no error set. handle applies the thread-context
 * before advice and then the async-backup around advice. That advice receives a closure carrying
 * this handler and the data map into handle_aroundBody0. The constructor passes the backups to
 * FlowDoneHandler and then runs the thread-context after advice.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class EcsOssManagerImpl$5 extends FlowDoneHandler {
    final /* synthetic */ EcsOssManagerImpl this$0;
    private final /* synthetic */ APIDeleteOssBucketRemoteEvent val$evt;

    public void handle(final Map data) {

        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs through the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new EcsOssManagerImpl$5$AjcClosure1(new Object[] {this, data}));
    }

    static final /* synthetic */ void handle_aroundBody0(EcsOssManagerImpl$5 self, Map data) {
        // The data map is not read; the event alone answers the API call.
        self.this$0.bus.publish(self.val$evt);
    }

    EcsOssManagerImpl$5(EcsOssManagerImpl ecsOssManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APIDeleteOssBucketRemoteEvent aPIDeleteOssBucketRemoteEvent) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = ecsOssManagerImpl;
        this.val$evt = aPIDeleteOssBucketRemoteEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
