/*
 * Non-rolling-back flow step that starts the "deletion.delete" cascade for the stored issuer and
 * context list. It completes only when DeleteVpcVpnCompletion advances or fails the trigger.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteVpcVpnFlow extends NoRollbackFlow {
    final AliyunVpcVpnBase base;
    private final String issuer;
    private final List ctx;

    DeleteVpcVpnFlow(AliyunVpcVpnBase base, String issuer, List ctx) {
        super();
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The trigger serves as both the async backup and the trigger, and the hook array is
        // empty.
        base.casf.asyncCascadeFull("deletion.delete",issuer,ctx,new DeleteVpcVpnCompletion(this,trigger,new AsyncBackup[0],trigger));
    }
}
