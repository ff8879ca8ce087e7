/*
 * Runs when the flow finishes and publishes the request's event on the bus, so the caller receives
 * it with whatever the flow steps put into it. handle applies the thread-context aspect first. It
 * then sends the publish through the async backup aspect by way of
 * EcsOssManagerImpl$17$AjcClosure1.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class EcsOssManagerImpl$17 extends FlowDoneHandler {
    final EcsOssManagerImpl manager;

    private final APIAddOssBucketFromRemoteEvent evt;

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the work is done in handle_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this handler and index 1 the flow data; the closure reads the map from
        // index 1, so the order must stay.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new EcsOssManagerImpl$17$AjcClosure1(args));
    }

    static final void handle_aroundBody0(EcsOssManagerImpl$17 self, Map data) {
        self.manager.bus.publish(self.evt);
    }

    EcsOssManagerImpl$17(EcsOssManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIAddOssBucketFromRemoteEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
