/*
 * Error handler for the chain that deletes created route entries. Instead of reporting the error,
 * it continues the parent rollback, so a failed delete chain does not halt the rollback of the
 * surrounding flow. handle passes itself, the error and the data to the async-backup around
 * advice, which runs handle_aroundBody0 through the closure.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class CreateVbrRouteEntryFlow$2$6 extends FlowErrorHandler {
    final CreateVbrRouteEntryFlow$2 outer;
    private final FlowRollback val$trigger;

    CreateVbrRouteEntryFlow$2$6(CreateVbrRouteEntryFlow$2 outerFlow, AsyncBackup in, AsyncBackup[] asyncBackupArray, FlowRollback flowRollback) {
        super(in, asyncBackupArray);
        this.outer = outerFlow;
        this.val$trigger = flowRollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs inside the async-backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CreateVbrRouteEntryFlow$2$6$AjcClosure1(args));
    }

    static final void handle_aroundBody0(CreateVbrRouteEntryFlow$2$6 self, ErrorCode errCode, Map data) {
        // The error code is dropped here, and the parent rollback trigger gets no trace of which
        // delete failed.
        self.val$trigger.rollback();
    }
}
