/*
 * Second and final step of the delete chain. It runs only after the check step advanced, starts
 * the "deletion.delete" cascade for the same issuer and context, and lets DeleteCompletion finish
 * or fail the chain.
 */
package org.fenlario.hybrid.datacenter;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteFlow extends NoRollbackFlow {
    private final String issuer;
    private final List ctx;
    final DataCenterManagerImpl manager;
    
    DeleteFlow(DataCenterManagerImpl manager, String issuer, List ctx) {
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
    }
    
    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The method returns at once; the chain continues only when DeleteCompletion calls the
        // trigger, which is passed both as backup and as the trigger itself.
        manager.casf.asyncCascade("deletion.delete", issuer, ctx, new DeleteCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
