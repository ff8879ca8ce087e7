/*
 * Done handler for the remote disk deletion flow. When the flow finishes, it starts the
 * deletion.cleanup cascade for the same issuer and context list, then publishes the deletion event
 * on the bus. handle() applies the SetThreadContextAspect before advice and then runs handleData
 * inside AsyncBackupAspect's around advice, through a closure.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunDiskManagerImpl$10 extends FlowDoneHandler {
    final AliyunDiskManagerImpl manager;

    private final String issuer;

    /**
     * Context list captured from the caller; the deletion.check step uses the same list, so check
     * and cleanup act on the same set.
     */
    private final List ctx;

    private final APIDeleteAliyunDiskFromRemoteEvent evt;

    AliyunDiskManagerImpl$10(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, String issuer, List  ctx, APIDeleteAliyunDiskFromRemoteEvent evt) {
        super(backup, backups);
        this.manager = impl;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new AliyunDiskManagerImpl$10$AjcClosure1(new Object[]{this, data}));
    }

    final static void handleData(AliyunDiskManagerImpl$10 self, Map data) {
        // The cleanup cascade gets a NopeCompletion, and the event is published as soon as this
        // call returns, without waiting for the cleanup's outcome.
        self.manager.casf.asyncCascade("deletion.cleanup", self.issuer, self.ctx, new NopeCompletion(new AsyncBackup[0]));
        self.manager.bus.publish(self.evt);
    }
}
