/*
 * Non-rollback flow step that runs the "deletion.delete" cascade through the parent's casf for the
 * stored issuer and ctx, with an AliyunVpcVpnBase$58$1 completion that advances or fails the
 * trigger.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunVpcVpnBase$58 extends NoRollbackFlow {
    final AliyunVpcVpnBase parent;
    private final String issuer;
    private final List ctx;

    AliyunVpcVpnBase$58(AliyunVpcVpnBase base, String issuer, List ctx) {
        this.issuer = issuer;
        this.ctx = ctx;
        parent = base;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger serves both as the completion's AsyncBackup and as the step it completes; no
        // extra backups are given.
        parent.casf.asyncCascadeFull("deletion.delete", issuer, ctx, new AliyunVpcVpnBase$58$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
