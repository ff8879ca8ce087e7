/*
 * No-rollback workflow step that runs the "deletion.check" cascade for the stored issuer and
 * context list, and lets the flow advance or fail through the completion it passes along.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$67 extends NoRollbackFlow {
    final AliyunNetworkServiceBase service;
    private final String issuer;
    private final List ctx;

    AliyunNetworkServiceBase$67(final AliyunNetworkServiceBase service, String p1, List p2) {
        super();
        this.service = service;
        this.issuer = p1;
        this.ctx = p2;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The trigger is passed both as the completion's AsyncBackup and as the step to advance,
        // next to an empty backup array; the data map is not passed on.
        service.casf.asyncCascadeFull("deletion.check", issuer, ctx,
                new AliyunNetworkServiceBase$67$1(AliyunNetworkServiceBase$67.this, trigger, new AsyncBackup[0], trigger));
    }
}
