/*
 * Flow step with no rollback that runs the deletion.delete cascade through asyncCascadeFull for
 * the given issuer and context. It advances or fails the flow trigger through
 * DeleteCascadeCompletion.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteCascadeFlow extends NoRollbackFlow {
    final AliyunVpcVpnBase base;
    private final String issuer;
    private final List ctx;

    DeleteCascadeFlow(AliyunVpcVpnBase base, String issuer, List ctx) {
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger doubles as the completion's AsyncBackup, and no further backups are given.
        base.casf.asyncCascadeFull("deletion.delete", issuer, ctx,
                new DeleteCascadeCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
