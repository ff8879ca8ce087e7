/*
 * Done handler for the inner chain. When both inner steps succeed, it calls next on the outer
 * flow's trigger, which also serves as this handler's async backup.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class ExportImageFromBSFlow$3 extends FlowDoneHandler {
    final ExportImageFromBSFlow flow;
    private final FlowTrigger trigger;

    ExportImageFromBSFlow$3(ExportImageFromBSFlow flow, AsyncBackup backup, AsyncBackup[] arr, FlowTrigger trigger) {
        super(backup, arr);
        this.flow=flow;
        this.trigger = trigger;
    }

    @Override
    public void handle(Map data) {
        // The data map is ignored here, because the inner steps already wrote their results into
        // the shared outer map.
        trigger.next();
    }

    // body invoked by the around-advice closure
    static final void handle_aroundBody0(ExportImageFromBSFlow$3 handler, Map data) {
        handler.handle(data);
    }
}
