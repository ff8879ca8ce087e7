/*
 * Error handler for the creation chain. handle applies a thread-context before advice and passes a
 * closure to an around advice that reaches handleBody. handleBody fails the outer trigger with the
 * same error code and never reads the data map.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CreateEcsInstancePublicFlow$6 extends FlowErrorHandler {
    final CreateEcsInstancePublicFlow flow;
    private final FlowTrigger trigger;

    CreateEcsInstancePublicFlow$6(CreateEcsInstancePublicFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CreateEcsInstancePublicFlow$6$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handleBody(CreateEcsInstancePublicFlow$6 outer, ErrorCode errCode, Map data) {
        // Forwarding errCode unchanged keeps the nested failure's cause visible to the outer
        // chain.
        outer.trigger.fail(errCode);
    }
}
