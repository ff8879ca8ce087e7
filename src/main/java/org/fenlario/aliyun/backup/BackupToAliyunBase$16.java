/*
 * Error handler for the bucket-creation flow. When the flow fails, handle stores the error code on
 * the held event and publishes it on the base bus, so a result is reported either way. Like the
 * done handler, it passes the thread-context before advice and the async-backup around advice.
 * BackupToAliyunBase$16$AjcClosure1 carries the handler, error code and data into
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BackupToAliyunBase$16 extends FlowErrorHandler {

    final BackupToAliyunBase base;
    
    /**
     * Also written by BackupToAliyunBase$16$1, which sets the found bucket name on this event
     * through its outer reference.
     */
    final APICreateOssBackupBucketRemoteEvent evt;
    
    BackupToAliyunBase$16(BackupToAliyunBase base, AsyncBackup parent, AsyncBackup[] children, APICreateOssBackupBucketRemoteEvent evt) {
        super(parent, children);
        this.base = base;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errorCode, Map data) {
        // run the body through the woven thread-context and async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new BackupToAliyunBase$16$AjcClosure1(new Object[] {this, errorCode, data}));
    }
 

    static final void handle_aroundBody0(BackupToAliyunBase$16 self, ErrorCode errorCode, Map data) {
        // The error is attached before publish so that the published event carries it.
        self.evt.setError(errorCode);
        self.base.bus.publish(self.evt);
    }
 }
