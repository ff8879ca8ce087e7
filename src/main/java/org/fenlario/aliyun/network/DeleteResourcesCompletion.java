/*
 * Passes the result of the "deletion.delete" cascade to the flow: success moves the flow to its
 * next step, and failure fails the flow with the cascade's error.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteResourcesCompletion extends Completion {
    final FlowTrigger trigger;
    private final DeleteResourcesFlow flow;

    DeleteResourcesCompletion(AsyncBackup bf, AsyncBackup[] bs, DeleteResourcesFlow flow, FlowTrigger trigger) {
        super(bf, bs);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error code is passed through unchanged to the flow's error handling.
        trigger.fail(errorCode);
    }
}
