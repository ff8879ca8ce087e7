/*
 * Completion that passes an outcome straight to a flow trigger: success calls next() and fail
 * hands the ErrorCode to fail(). Unlike the $27 and $28 completions, it runs no aspect advice on
 * either call.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$29$1 extends Completion {
    final FlowTrigger trigger;
    final AliyunNetworkServiceBase$29 handler;

    AliyunNetworkServiceBase$29$1(AliyunNetworkServiceBase$29 handler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.trigger = flowTrigger;
        this.handler = handler;
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        this.trigger.next();
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
