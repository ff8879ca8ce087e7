/*
 * Publishes the bucket-creation event when a flow finishes. handle sends the held event on the
 * base object's bus. The call first passes the thread-context before advice, then the async-backup
 * around advice, which gets a closure holding this handler and the data map and reaches
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BackupToAliyunBase$15 extends FlowDoneHandler {

    final BackupToAliyunBase base;

    final APICreateOssBackupBucketRemoteEvent evt;
    
    BackupToAliyunBase$15(BackupToAliyunBase base, AsyncBackup parent, AsyncBackup[] children, APICreateOssBackupBucketRemoteEvent evt) {
        super(parent, children);
        this.base = base;
        this.evt = evt;
        // Registers this handler with the thread-context aspect as the last step of construction,
        // so the object is fully set up before handle can run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void handle(Map data) {
        // run the body through the woven thread-context and async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new BackupToAliyunBase$15$AjcClosure1(new Object[] {this, data}));
    }    

    static final void handle_aroundBody0(BackupToAliyunBase$15 self, Map data) {
        // The data map is not read here; the event is published exactly as it stands.
        self.base.bus.publish(self.evt);
    }
 }
