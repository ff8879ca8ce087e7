/*
 * Workflow step with no rollback that starts the "deletion.delete" cascade for the stored issuer
 * and ctx list, and leaves it to the $119$1 completion to advance or fail the FlowTrigger once the
 * cascade reports back; the data map is not read.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class AliyunNetworkServiceBase$119 extends NoRollbackFlow {
    final AliyunNetworkServiceBase service;
    private final String issuer;
    private final List ctx;

    AliyunNetworkServiceBase$119(AliyunNetworkServiceBase service, String issuer, List ctx) {
        super();
        this.service = service;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        service.casf.asyncCascadeFull("deletion.delete", issuer, ctx,
                new AliyunNetworkServiceBase$119$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
