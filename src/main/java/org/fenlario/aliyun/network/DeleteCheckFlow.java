/*
 * Workflow step without rollback that asks the cascade facade for a "deletion.check" on the ctx
 * items in issuer's name. The step ends only when the DeleteCheckCompletion advances or fails the
 * trigger.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteCheckFlow extends NoRollbackFlow {
    final AliyunNetworkServiceBase base;
    private final String issuer;
    private final List ctx;

    DeleteCheckFlow(AliyunNetworkServiceBase base, String issuer, List ctx) {
        super();
        this.base = base;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        base.casf.asyncCascadeFull("deletion.check", issuer, ctx,
                new DeleteCheckCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
