/*
 * Bridges the asynchronous cascade deletion started by DeleteLocalImageFlow back to the flow
 * chain. On success it advances to the next step, and on failure it fails the chain with the same
 * error code.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteLocalImageCompletion extends Completion {

    private final FlowTrigger trigger;
    final DeleteLocalImageFlow owner;

    DeleteLocalImageCompletion(DeleteLocalImageFlow flow, AsyncBackup backup, FlowTrigger trigger1) {
        super(backup);
        this.owner = flow;
        this.trigger = trigger1;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
