/*
 * Error handler for a chain run during a rollback. handle applies a thread-context before advice
 * and wraps handleBody in a closure for an around advice. handleBody ignores the error code and
 * the data map and calls rollback() on the held FlowRollback, so the enclosing rollback proceeds
 * even when this chain failed.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class CreateEcsInstancePublicFlow$11 extends FlowErrorHandler {
    final CreateEcsInstancePublicFlow flow;
    private final FlowRollback trigger;

    CreateEcsInstancePublicFlow$11(CreateEcsInstancePublicFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CreateEcsInstancePublicFlow$11$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handleBody(CreateEcsInstancePublicFlow$11 outer, ErrorCode errCode, Map data) {
        // The error is not passed on; this handler neither records nor rethrows it.
        outer.trigger.rollback();
    }
}
