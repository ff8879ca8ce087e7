/*
 * Plain completion that relays a result to a flow trigger: success calls next, and fail passes the
 * error code through unchanged. Unlike the cascade completions above, it wraps neither callback in
 * aspect advice.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$66$1
extends Completion {
    final FlowTrigger val$trigger;
    final AliyunNetworkServiceBase$66 this$1;

    @Override
    public void success() {
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }

    AliyunNetworkServiceBase$66$1(AliyunNetworkServiceBase$66 handler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArray);
        this.this$1 = handler;
        this.val$trigger = flowTrigger;
    }
}
