/*
 * Bridges a Completion to a workflow step: success moves the flow on with next, and failure stops
 * it, passing the error code through unchanged.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Unlike the $71 and $72 completions, no aspect wraps these two calls.
 */
class AliyunNetworkServiceBase$70$1 extends Completion {
    final FlowTrigger trigger;
    final AliyunNetworkServiceBase$70 handler;

    AliyunNetworkServiceBase$70$1(AliyunNetworkServiceBase$70 handler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.handler = handler;
        this.trigger = flowTrigger;
    }

    @Override
    public void success() {
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
