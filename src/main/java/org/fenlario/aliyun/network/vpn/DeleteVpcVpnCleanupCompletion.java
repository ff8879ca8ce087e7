/*
 * Completion that maps success to trigger.next() and failure to trigger.fail(errorCode). No
 * thread-context or async-backup advice wraps these calls, so the trigger is driven directly on
 * whichever thread reports the outcome.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteVpcVpnCleanupCompletion extends Completion {
    final FlowTrigger trigger;
    final DeleteVpcVpnDoneHandler handler;

    DeleteVpcVpnCleanupCompletion(DeleteVpcVpnDoneHandler handler, AsyncBackup asyncBackup, AsyncBackup[] chainTaskHooks, FlowTrigger trigger) {
        super(asyncBackup, chainTaskHooks);
        this.handler = handler;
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
