/*
 * Completion with no aspect calls that maps a result onto a flow trigger: success calls next, and
 * fail passes the error code to fail.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$24$1 extends Completion {
    final AliyunNetworkServiceBase$24 this$1;
    final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$24$1(AliyunNetworkServiceBase$24 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
    }

    public void success() {
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        // The error code is passed through unchanged, so the flow sees the callee's own error.
        this.val$trigger.fail(errorCode);
    }
}
