/*
 * Error handler linked to a DeleteRouteEntriesFlow. It swallows the error and calls next on the
 * stored trigger, so a failed chain is passed upward the same way as a finished one.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteRouteEntryStepErrorHandler extends FlowErrorHandler {
    final FlowTrigger trigger;
    final DeleteRouteEntriesFlow handler;

    DeleteRouteEntryStepErrorHandler(DeleteRouteEntriesFlow handler, FlowTrigger trigger, AsyncBackup durableInitContext, AsyncBackup... postsDurableInitContext) {
        super(durableInitContext, postsDurableInitContext);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The error code is discarded here; the outer flow never sees it.
        trigger.next();
    }
}
