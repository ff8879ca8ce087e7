/*
 * Plain completion that forwards success to trigger.next and fail to trigger.fail with the same
 * ErrorCode. Unlike AliyunNetworkServiceBase$57$1 and $58$1, it calls no aspect advice and has no
 * single-call guard, so nothing in this class stops a second call from reaching trigger again.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$59$1 extends Completion {
    AliyunNetworkServiceBase$59$1(AliyunNetworkServiceBase$59 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }

    final FlowTrigger trigger;
    final AliyunNetworkServiceBase$59 outer;
}
