/*
 * Done handler for a chain run during a rollback. handle applies a thread-context before advice
 * and passes a closure to an around advice that reaches handleBody. handleBody starts a
 * "deletion.cleanup" cascade for the issuer and context list, then calls rollback() on the held
 * FlowRollback so the enclosing rollback continues.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

class CreateEcsInstancePublicFlow$10 extends FlowDoneHandler {
    final CreateEcsInstancePublicFlow flow;
    private final List ctx;
    private final String issuer;
    private final FlowRollback trigger;

    CreateEcsInstancePublicFlow$10(CreateEcsInstancePublicFlow flow, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, FlowRollback trigger) {
        super(backup, backups);
        this.flow = flow;
        this.issuer = issuer;
        this.ctx = ctx;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CreateEcsInstancePublicFlow$10$AjcClosure1(new Object[]{this, data}));
    }

    static final void handleBody(CreateEcsInstancePublicFlow$10 outer, Map data) {
        // NopeCompletion leaves the cleanup outcome unobserved. rollback() is called as soon as
        // asyncCascadeFull returns, whatever the cleanup's result.
        outer.flow.casf.asyncCascadeFull("deletion.cleanup", outer.issuer, outer.ctx, new NopeCompletion());
        outer.trigger.rollback();
    }
}
