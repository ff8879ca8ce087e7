/*
 * Finishes a successful local disk deletion. It starts a "deletion.cleanup" cascade over the same
 * issuer and context, then publishes the API event without an error. handle enters AspectJ around
 * advice with a closure holding this and the flow data. The closure calls handleInner, which does
 * the work.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class DeleteDoneHandler extends FlowDoneHandler {
    final AliyunDiskManagerImpl manager;
    private final String issuer;
    private final List ctx;
    private final APIDeleteAliyunDiskFromLocalEvent evt;

    /**
     * Issuer and ctx should match those given to DeleteCascadeFlow so that cleanup covers the
     * records just deleted.
     */
    DeleteDoneHandler(AliyunDiskManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteAliyunDiskFromLocalEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // woven thread-context and async-backup advice around the handler body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, data};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new DeleteDoneHandlerClosure(state));
    }

    final static void handleInner(final DeleteDoneHandler self, final Map data) {
                // The cleanup result goes to a NopeCompletion and is not awaited, so the event is
                // published right after the cascade call returns, whatever cleanup later does.
                self.manager.casf.asyncCascade("deletion.cleanup",self.issuer,self.ctx,new NopeCompletion(new AsyncBackup[0]));
                self.manager.bus.publish(self.evt);
    }
}
