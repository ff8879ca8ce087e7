/*
 * Non-rolling-back flow step that starts the "deletion.check" cascade for the stored issuer and
 * context list. The step finishes only when that cascade calls back into
 * DeleteVpcVpnCheckCompletion, which then advances or fails the trigger.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteVpcVpnCheckFlow extends NoRollbackFlow {
    final AliyunVpcVpnBase base;
    private final String issuer;
    private final List ctx;

    DeleteVpcVpnCheckFlow(AliyunVpcVpnBase base, String issuer, List ctx) {
        super();
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The trigger is passed both as the async backup and as the trigger, with an empty hook
        // array.
        base.casf.asyncCascadeFull("deletion.check",issuer,ctx,new DeleteVpcVpnCheckCompletion(this,trigger,new AsyncBackup[0],trigger));
    }
}
