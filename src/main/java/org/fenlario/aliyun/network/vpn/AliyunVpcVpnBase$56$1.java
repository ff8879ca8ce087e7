/*
 * Completion that passes a callback straight on to a workflow trigger: success advances it with
 * next() and fail passes the error code to trigger.fail unchanged. Its callbacks call the trigger
 * directly, with no advice in between.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunVpcVpnBase$56$1 extends Completion {
    final /* synthetic */ FlowTrigger val$trigger;
    final /* synthetic */ AliyunVpcVpnBase$56 this$1;

    AliyunVpcVpnBase$56$1(AliyunVpcVpnBase$56 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
    }

    @Override
    public void success() {
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
