/*
 * Completion that forwards its outcome straight to a FlowTrigger, with no aspect calls in between:
 * success calls next, and fail passes the error code on.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$69$1 extends Completion {
    final AliyunNetworkServiceBase$69 outer;
    /**
     * Trigger this completion reports to; it is set once at construction.
     */
    final FlowTrigger trigger;

    AliyunNetworkServiceBase$69$1(final AliyunNetworkServiceBase$69 outer, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, final FlowTrigger trigger) {
        super(__asyncBackup, __asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
