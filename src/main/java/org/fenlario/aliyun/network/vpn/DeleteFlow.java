/*
 * Flow step with no rollback that runs the asynchronous "deletion.delete" cascade for the stored
 * issuer and context list, and leaves a DeleteCompletion to advance or fail the step's trigger.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteFlow extends NoRollbackFlow {
    final AliyunVpcVpnBase base;
    private final String issuer;
    private final List ctx;

    DeleteFlow(AliyunVpcVpnBase base,String issuer,List ctx) {
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice: once as the completion's backup, and once as the trigger it
        // calls next() or fail() on.
        base.casf.asyncCascadeFull("deletion.delete", issuer, ctx,
                new DeleteCompletion(this,trigger, new AsyncBackup[0],trigger));
    }
}
