/*
 * Runs the "deletion.delete" cascade as a workflow step with no rollback. run builds the cascade
 * action from the issuer, context list and API message stored at construction. It passes the
 * action to manager.casf.asyncCascade, and DeletionDeleteFlowCompletion moves the trigger on or
 * fails it once the cascade reports back.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromRemoteMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class DeletionDeleteFlow extends NoRollbackFlow {
    final AliyunDiskManagerImpl manager;
    private final String issuer;
    private final List ctx;
    private final APIDeleteAliyunDiskFromRemoteMsg msg;
    DeletionDeleteFlow(AliyunDiskManagerImpl manager, String issuer, List ctx, APIDeleteAliyunDiskFromRemoteMsg msg) {
        super();
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Root and parent issuer are both this issuer with the same context list, and full
        // traversal is requested.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(issuer).setRootIssuerContext(ctx).setParentIssuer(issuer)
                .setParentIssuerContext(ctx).setActionCode("deletion.delete")
                .setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(msg.getSession());
        // Dispatch is asynchronous; run returns before the cascade finishes and leaves the trigger
        // to the completion.
        manager.casf.asyncCascade(action, new DeletionDeleteFlowCompletion(this, trigger));
    }
}
