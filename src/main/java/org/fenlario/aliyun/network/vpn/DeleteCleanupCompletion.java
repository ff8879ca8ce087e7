/*
 * Completion that forwards a cascade outcome straight to a flow trigger: success calls next, and
 * fail hands the error code to fail. Neither call is wrapped in thread-context or around advice.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteCleanupCompletion extends Completion {

    /**
     * Target of both outcomes; it is set once in the constructor.
     */
    final FlowTrigger trigger;
    final DeleteCleanupDoneHandler owner;

    DeleteCleanupCompletion(DeleteCleanupDoneHandler owner, AsyncBackup thiz, AsyncBackup[] backups, FlowTrigger trigger) {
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
