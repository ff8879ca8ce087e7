/*
 * Error handler that fails the trigger it was built with, using the same error code, so an error
 * in the chain it watches becomes a failure of that trigger. handle runs SetThreadContextAspect's
 * before advice first, then AsyncBackupAspect's around advice. The around advice reaches
 * handle_aroundBody0 through CreateVbrRouteEntryFlow$4$AjcClosure1. The constructor calls
 * HasThreadContextAspect's after advice once the fields are set.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CreateVbrRouteEntryFlow$4 extends FlowErrorHandler {

    CreateVbrRouteEntryFlow flow;

    CreateVbrRouteEntryFlow$4(CreateVbrRouteEntryFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowTrigger trigger;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the woven around advice runs handle_aroundBody0 through the closure
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CreateVbrRouteEntryFlow$4$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(CreateVbrRouteEntryFlow$4 handler, ErrorCode errCode, Map data) {
        // The data map is not used; only the error code is passed on.
        handler.trigger.fail(errCode);
    }
}
