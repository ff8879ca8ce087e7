/*
 * Completion that forwards a result directly to its flow trigger. It calls next() on success and
 * fail() with the error code on failure, with no aspect advice around either call.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class PublishErrorCompletion extends Completion {
    final PublishErrorHandler flow;
    final FlowTrigger trigger;

    PublishErrorCompletion(PublishErrorHandler flow, AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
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
