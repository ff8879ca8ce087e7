/*
 * Done handler for the nested chain of per-entry deletes. When that chain finishes, it calls next
 * on the outer flow's trigger so the parent workflow resumes.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class DeleteEntryListDoneHandler extends FlowDoneHandler {
    private final FlowTrigger trigger;
    final DeleteEntryListFlow listFlow;

    DeleteEntryListDoneHandler(DeleteEntryListFlow listFlow, FlowTrigger trigger, AsyncBackup durableInitContext, AsyncBackup ... postsDurableInitContext) {
        super(durableInitContext, postsDurableInitContext);
        this.listFlow = listFlow;
        this.trigger = trigger;
    }

    @Override
    public void handle(Map data) {
        // The inner chain's data map is ignored, and nothing is copied back into the outer chain.
        trigger.next();
    }
}
