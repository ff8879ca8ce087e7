/*
 * Plain Completion with no aspect calls in its own code, holding a FlowTrigger: success calls next
 * on it and fail calls fail with the given error code.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunVpcVpnBase$60$1 extends Completion {
    final FlowTrigger trigger;
    final AliyunVpcVpnBase$60 parent;

    AliyunVpcVpnBase$60$1(AliyunVpcVpnBase$60 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        parent = handler;
        trigger = flowTrigger;
    }

    public void success() {
        trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
