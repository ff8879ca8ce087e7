/*
 * Completion that forwards an outcome directly to a flow trigger: success calls next, and fail
 * passes the error code on. No aspect advice wraps either call.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteErrorCompletion extends Completion {


    /**
     * Receives next on success and fail with the error code on failure.
     */
    final FlowTrigger trigger;
    final DeleteErrorHandler owner;

    DeleteErrorCompletion(DeleteErrorHandler owner, AsyncBackup thiz, AsyncBackup[] backups, FlowTrigger trigger) {
        super(thiz, backups);
        this.owner = owner;
        this.trigger = trigger;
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
