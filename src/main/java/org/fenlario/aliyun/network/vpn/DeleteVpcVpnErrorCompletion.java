/*
 * Completion that turns success into trigger.next() and failure into trigger.fail(errorCode). No
 * advice wraps either call, so the trigger is driven directly by whoever reports the outcome.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteVpcVpnErrorCompletion extends Completion {
    final FlowTrigger trigger;
    final DeleteVpcVpnErrorHandler handler;

    DeleteVpcVpnErrorCompletion(DeleteVpcVpnErrorHandler handler, AsyncBackup asyncBackup, AsyncBackup[] chainTaskHooks, FlowTrigger trigger) {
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
