/*
 * Adapts a Completion into a workflow step: success advances the FlowTrigger, and fail fails it
 * with the same error code.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteConnectionCompletion extends Completion {
    DeleteConnectionCompletion(final DeleteConnectionErrorHandler errorHandler, AsyncBackup tag, final AsyncBackup[] backups, final FlowTrigger trigger) {
        // The tag and backups go to the Completion superclass, and trigger must be set because
        // both callbacks call it.
        super(tag, backups);
        this.errorHandler = errorHandler;
        this.trigger = trigger;
    }

    final FlowTrigger trigger;
    final DeleteConnectionErrorHandler errorHandler;

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
