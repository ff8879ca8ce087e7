/*
 * Done handler linked to a DeleteRouteEntriesFlow. When its chain completes, it calls next on the
 * stored outer trigger so the parent workflow carries on.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class DeleteRouteEntryStepDoneHandler extends FlowDoneHandler {
    final FlowTrigger trigger;
    final DeleteRouteEntriesFlow handler;

    DeleteRouteEntryStepDoneHandler(DeleteRouteEntriesFlow handler, FlowTrigger trigger, AsyncBackup durableInitContext, AsyncBackup ... postsDurableInitContext) {
        super(durableInitContext, postsDurableInitContext);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void handle(Map data) {
        // Nothing from the chain's data map is forwarded to the outer trigger.
        trigger.next();
    }
}
