/*
 * First step of the local data-center delete chain: it starts the "deletion.check" cascade for the
 * issuer and context and lets DeleteCheckCompletion either advance or fail the chain.
 */
package org.fenlario.hybrid.datacenter;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteCheckFlow extends NoRollbackFlow {
    private final String issuer;
    private final List ctx;
    final DataCenterManagerImpl manager;
    
    DeleteCheckFlow(DataCenterManagerImpl manager, String issuer, List ctx) {
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
    }
    
    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The trigger is passed twice, once as the completion's AsyncBackup and once as the
        // trigger it advances. The flow itself returns at once, and the chain waits for the
        // completion's call.
        manager.casf.asyncCascade("deletion.check", issuer, ctx, new DeleteCheckCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
