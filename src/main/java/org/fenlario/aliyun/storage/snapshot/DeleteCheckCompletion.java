/*
 * Bridges an asynchronous cascade result into a workflow step: success moves the FlowTrigger on to
 * the next flow, and failure fails it with the same error code. The cascade outcome therefore
 * decides whether the deletion workflow continues.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteCheckCompletion extends Completion {
	public DeleteCheckCompletion(DeleteCheckFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    private final DeleteCheckFlow outer;
    private final FlowTrigger trigger;

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
