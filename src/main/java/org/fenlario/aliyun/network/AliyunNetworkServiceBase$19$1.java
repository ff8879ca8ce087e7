/*
 * Completion that turns success into trigger.next() and failure into trigger.fail(errorCode). It
 * applies no aspect calls itself, and its handler and trigger are fixed at construction.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$19$1 extends Completion {
    final FlowTrigger trigger;
    final AliyunNetworkServiceBase$19 handler;
    AliyunNetworkServiceBase$19$1(AliyunNetworkServiceBase$19 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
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
