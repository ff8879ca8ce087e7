/*
 * An error handler that, when its flow fails, writes the error onto the
 * APICreateOssBucketRemoteEvent in val$evt and publishes the event. The caller therefore receives
 * the failure instead of an inventory. handle wraps handle_aroundBody0 in the thread-context and
 * async-backup aspects, and the constructor registers the handler with the thread-context aspect.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class EcsOssManagerImpl$12 extends FlowErrorHandler {
    final EcsOssManagerImpl manager;
    /**
     * This field is shared with EcsOssManagerImpl$12$1, which sets the inventory on the same event
     * when creation succeeds.
     */
    final APICreateOssBucketRemoteEvent val$evt;

    EcsOssManagerImpl$12(EcsOssManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APICreateOssBucketRemoteEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // the body runs inside the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the handler, slot 1 the error code and slot 2 the flow data, the order the
        // closure reads them back.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new EcsOssManagerImpl$12$AjcClosure1(args));
    }

    static final void handle_aroundBody0(EcsOssManagerImpl$12 self, ErrorCode errCode, Map data) {
        // The error must be set before publishing, or subscribers would get the event with no
        // failure recorded.
        self.val$evt.setError(errCode);
        self.manager.bus.publish(self.val$evt);
    }
}
