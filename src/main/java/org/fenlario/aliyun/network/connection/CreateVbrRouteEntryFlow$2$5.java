/*
 * Done handler for the chain that deletes created route entries: when the delete steps have
 * finished, it continues the parent flow's rollback. handle passes itself and the data to the
 * async-backup around advice, which runs handle_aroundBody0 through the closure.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

class CreateVbrRouteEntryFlow$2$5 extends FlowDoneHandler {
    final CreateVbrRouteEntryFlow$2 outer;
    private final FlowRollback val$trigger;

    CreateVbrRouteEntryFlow$2$5(CreateVbrRouteEntryFlow$2 outerFlow, AsyncBackup in, AsyncBackup[] asyncBackupArray, FlowRollback flowRollback) {
        super(in, asyncBackupArray);
        this.outer = outerFlow;
        this.val$trigger = flowRollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async-backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CreateVbrRouteEntryFlow$2$5$AjcClosure1(args));
    }

    static final void handle_aroundBody0(CreateVbrRouteEntryFlow$2$5 self, Map data) {
        // The delete chain's data is not used; finishing only hands control back to the parent
        // rollback trigger.
        self.val$trigger.rollback();
    }
}
