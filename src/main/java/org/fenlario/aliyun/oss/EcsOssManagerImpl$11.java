/*
 * A done handler that, when its flow finishes, publishes the APICreateOssBucketRemoteEvent held in
 * val$evt on the bus. handle wraps handle_aroundBody0 in the thread-context and async-backup
 * aspects. The constructor registers the handler with the thread-context aspect after its fields
 * are set.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class EcsOssManagerImpl$11 extends FlowDoneHandler {
    final EcsOssManagerImpl manager;
    private final APICreateOssBucketRemoteEvent val$evt;

    EcsOssManagerImpl$11(EcsOssManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APICreateOssBucketRemoteEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The flow data is packed into slot 1 with the handler in slot 0 for the closure, although the
     * body does not read it.
     */
    public void handle(Map data) {
        // the body runs inside the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new EcsOssManagerImpl$11$AjcClosure1(args));
    }

    /**
     * The event goes out as it stands, carrying whatever inventory earlier steps set on it.
     */
    static final void handle_aroundBody0(EcsOssManagerImpl$11 self, Map data) {
        self.manager.bus.publish(self.val$evt);
    }
}
