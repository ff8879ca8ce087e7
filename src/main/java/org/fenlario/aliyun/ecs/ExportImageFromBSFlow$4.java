/*
 * Error handler for the inner chain. It passes a failure from the export or lookup step unchanged
 * to the outer flow's trigger, so the outer step fails with the inner error instead of proceeding.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ExportImageFromBSFlow$4 extends FlowErrorHandler {
    final ExportImageFromBSFlow flow;
    private final FlowTrigger trigger;
    ExportImageFromBSFlow$4(ExportImageFromBSFlow flow, AsyncBackup backup, AsyncBackup[] arr, FlowTrigger trigger) {
        super(backup, arr);
        this.flow=flow;
        this.trigger = trigger;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        trigger.fail(errCode);
    }

    // body invoked by the around-advice closure
    static final void handle_aroundBody0(ExportImageFromBSFlow$4 handler, ErrorCode errCode, Map data) {
        handler.handle(errCode, data);
    }
}
