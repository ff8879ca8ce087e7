/*
 * Runs when the ECS instance deletion flow finishes: it starts the "deletion.cleanup" cascade for
 * the stored context list, then publishes the deletion event on the bus. handle sets the thread
 * context first, then passes a closure to AsyncBackupAspect's around advice, and that closure
 * calls handle_aroundBody0, where the work is done. The issuer, context list and event all come
 * from the constructor; the Map handed to handle is never read.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class EcsInstanceManagerImpl$29 extends FlowDoneHandler {
    final EcsInstanceManagerImpl manager;
    private final String issuer;
    private final List ctx;
    private final APIDeleteEcsInstanceEvent evt;
    
    EcsInstanceManagerImpl$29(final EcsInstanceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final String issuer, final List ctx, final APIDeleteEcsInstanceEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
        // This call comes after the fields are assigned, so the HasThreadContextAspect
        // after-advice receives a fully populated handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(Map data) {
        final Map map = data;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new EcsInstanceManagerImpl$29$AjcClosure1(new Object[] { this, map }));
    }
    
    static final void handle_aroundBody0(final EcsInstanceManagerImpl$29 handler, final Map map) {
        // bus.publish runs as soon as asyncCascadeFull returns, because nothing here waits on the
        // cleanup. The NopeCompletion is built with an empty backup array.
        handler.manager.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[0]));
        handler.manager.bus.publish(handler.evt);
    }
}
