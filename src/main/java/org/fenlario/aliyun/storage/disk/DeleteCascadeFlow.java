/*
 * A workflow step with no rollback that deletes local disk records through a "deletion.delete"
 * cascade. It runs the cascade in the session of the delete API message. The step ends only when
 * DeleteCascadeCompletion calls next or fail on its trigger.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromLocalMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class DeleteCascadeFlow extends NoRollbackFlow {
    final AliyunDiskManagerImpl manager;
    private final String issuer;
    private final List ctx;
    private final APIDeleteAliyunDiskFromLocalMsg msg;

    DeleteCascadeFlow(AliyunDiskManagerImpl manager, String issuer, List ctx, APIDeleteAliyunDiskFromLocalMsg msg) {
        this.manager = manager;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Root and parent are set to the same issuer and context, so the cascade starts from the
        // given records themselves. Full traversal is requested.
        CascadeAction c = new HybridCascadeAction().setRootIssuer(issuer).setRootIssuerContext(ctx).setParentIssuer(issuer).setParentIssuerContext(ctx).setActionCode("deletion.delete").setFullTraverse(true);
        ((HybridCascadeAction) c).setSession(msg.getSession());
        // The trigger is both the async backup and the trigger that DeleteCascadeCompletion
        // advances or fails.
        manager.casf.asyncCascade(c, new DeleteCascadeCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
