/*
 * Completion that passes a cascade result straight to a flow trigger: success calls next and
 * failure calls fail with the same error code. None of its own methods are routed through aspect
 * advice.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$106$1 extends Completion {
    final AliyunNetworkServiceBase$106 this$0;
    final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$106$1(AliyunNetworkServiceBase$106 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = handler;
        this.val$trigger = trigger;
    }

    @Override
    public void success() {
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error code goes unchanged to the trigger, which fails the flow.
        this.val$trigger.fail(errorCode);
    }
}
