/*
 * Done handler that, once its chain finishes, calls rollback on the stored FlowRollback so the
 * rollback that waited on that chain carries on.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

class DeleteRollbackDoneHandler extends FlowDoneHandler {
    private final FlowRollback rollback;
    final CreateVbrRouteEntryFlow flow;

    DeleteRollbackDoneHandler(CreateVbrRouteEntryFlow flow, FlowRollback rollback, AsyncBackup durableInitContext, AsyncBackup ... postsDurableInitContext) {
        super(durableInitContext, postsDurableInitContext);
        this.flow = flow;
        this.rollback = rollback;

    }

    @Override
    public void handle(Map data) {
        // The chain's data map is not consulted; completion alone starts the rollback.
        rollback.rollback();
    }
}
