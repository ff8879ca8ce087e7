/*
 * Handles a failed rollback-chain step by ignoring the error code and resuming the outer rollback,
 * so a failed cancel or delete does not block the rest of the outer rollback.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class RollbackErrorHandler extends FlowErrorHandler {
    private final FlowRollback rollback;
    final ImportEcsImageFlow flow;

    RollbackErrorHandler(ImportEcsImageFlow flow, FlowRollback rollback) {
        super(rollback);
        this.flow = flow;
        this.rollback = rollback;
    }

    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        rollback.rollback();
    }
}
