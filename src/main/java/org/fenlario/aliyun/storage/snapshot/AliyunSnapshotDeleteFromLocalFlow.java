/*
 * Runs a full-traverse cascade deletion as one no-rollback workflow step.
 * AliyunSnapshotDeleteFromLocalCompletion then advances or fails the workflow when the cascade
 * reports back. The issuer and context list given at construction fill both the root and the
 * parent issuer slots of the cascade action. The API message supplies its session.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromLocalMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunSnapshotDeleteFromLocalFlow extends NoRollbackFlow {
    final AliyunSnapshotManagerImpl manager;
    private final String issuer;
    private final List ctx;
    private final APIDeleteAliyunSnapshotFromLocalMsg msg;

    AliyunSnapshotDeleteFromLocalFlow(AliyunSnapshotManagerImpl aliyunSnapshotManagerImpl, String issuer, List ctx, APIDeleteAliyunSnapshotFromLocalMsg msg) {
        this.manager = aliyunSnapshotManagerImpl;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {

        // The same issuer and context serve as both root and parent, with action code
        // deletion.delete and full traversal switched on.
        CascadeAction action = new HybridCascadeAction()
                .setRootIssuer(issuer)
                .setRootIssuerContext(ctx)
                .setParentIssuer(issuer)
                .setParentIssuerContext(ctx)
                .setActionCode("deletion.delete")
                .setFullTraverse(true);

        ((HybridCascadeAction) action).setSession(msg.getSession());

        // The trigger is passed twice, once as the completion's own backup and once as the trigger
        // it finally calls, with an empty array for further backups.
        manager.casf.asyncCascade(action, new AliyunSnapshotDeleteFromLocalCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
