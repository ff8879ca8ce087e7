/*
 * Bridges an asynchronous force-delete cascade result into a workflow step. Success advances the
 * FlowTrigger, and failure fails it with the unchanged error code, so the workflow stops there.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ForceDeleteCompletion extends Completion {
	public ForceDeleteCompletion(ForceDeleteFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    private final ForceDeleteFlow outer;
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
