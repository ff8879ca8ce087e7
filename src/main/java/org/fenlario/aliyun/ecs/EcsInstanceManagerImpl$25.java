/*
 * Runs when a flow finishes successfully. It starts a "deletion.cleanup" cascade for the issuer
 * and context captured at construction, then publishes the stored delete event on the manager's
 * bus. handle first sets the thread context. It then packs itself and the flow data into a
 * two-slot array and lets the async-backup around advice reach handleBody through a closure. The
 * cleanup cascade gets a NopeCompletion, so its later result never comes back to this handler.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class EcsInstanceManagerImpl$25 extends FlowDoneHandler {
    final EcsInstanceManagerImpl manager;
    private final String issuer;
    private final List ctx;
    private final APIDeleteEcsInstanceLocalEvent evt;

    EcsInstanceManagerImpl$25(EcsInstanceManagerImpl manager, AsyncBackup backup, AsyncBackup[] ___bundle, String issuer, List ctx, APIDeleteEcsInstanceLocalEvent evt) {
        super(backup, ___bundle);
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
        // Runs only after every field is assigned, so the thread-context advice sees a fully built
        // handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the handler and slot 1 the flow data; the closure reads them back by
        // position.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new EcsInstanceManagerImpl$25$AjcClosure1(args));
    }

    // Actual handler body, invoked through the around-advice closure
    static final void handleBody(EcsInstanceManagerImpl$25 self, Map data) {
        // The empty AsyncBackup array gives the NopeCompletion no backups to bundle.
        self.manager.casf.asyncCascadeFull("deletion.cleanup", self.issuer, self.ctx, new NopeCompletion(new AsyncBackup[0]));
        // Publishing comes after the cascade call, so the event goes out only once the cleanup has
        // been started.
        self.manager.bus.publish(self.evt);
    }
}
