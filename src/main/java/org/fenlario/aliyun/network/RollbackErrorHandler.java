/*
 * An error handler that ignores the error code and continues the enclosing rollback, so a failure
 * in the flow it handles does not stop the rollback.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class RollbackErrorHandler extends FlowErrorHandler {
    final FlowRollback trigger;
    final SecurityGroupCreateErrorHandler handler;

    RollbackErrorHandler(AsyncBackup fileld, AsyncBackup[] bs, SecurityGroupCreateErrorHandler handler, FlowRollback trigger) {
        super(fileld, bs);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // Neither the error nor the flow data is inspected here.
        trigger.rollback();
    }
}
