/*
 * Error handler for the nested per-entry delete chain. Like its done counterpart, it resumes the
 * outer trigger, so a failure inside the inner chain does not halt the parent workflow.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteEntryListErrorHandler extends FlowErrorHandler {
    private final FlowTrigger trigger;
    final DeleteEntryListFlow listFlow;

    DeleteEntryListErrorHandler(DeleteEntryListFlow listFlow, FlowTrigger trigger, AsyncBackup durableInitContext, AsyncBackup... postsDurableInitContext) {
        super(durableInitContext, postsDurableInitContext);
        this.listFlow = listFlow;
        this.trigger = trigger;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The error code is dropped: it is neither logged nor passed on through trigger.fail.
        trigger.next();
    }
}
