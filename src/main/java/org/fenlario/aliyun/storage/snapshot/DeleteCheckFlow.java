/*
 * Runs one workflow step without rollback that asks the cascade facility to check whether the
 * objects named by issuer and ctx may be deleted. It traverses every dependent under the request's
 * session and resumes the workflow through DeleteCheckCompletion.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class DeleteCheckFlow extends NoRollbackFlow {
	final AliyunSnapshotManagerImpl manager;

	DeleteCheckFlow(AliyunSnapshotManagerImpl impl, String issuer, List ctx, APIDeleteAliyunSnapshotFromRemoteMsg msg) {
        super();
        this.manager = impl;
        this.issuer = issuer;
        this.ctx = ctx;
        this.msg = msg;
    }

    private final String issuer;
    private final List ctx;
    private final APIDeleteAliyunSnapshotFromRemoteMsg msg;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The same issuer and context act as both root and parent, so the check starts at the
        // requested objects themselves. Full traverse makes the cascade visit all descendants.
        CascadeAction action = new HybridCascadeAction()
                .setRootIssuer(issuer)
                .setRootIssuerContext(ctx)
                .setParentIssuer(issuer)
                .setParentIssuerContext(ctx)
                .setActionCode("deletion.check")
                .setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(msg.getSession());
        // run returns before the cascade finishes, and the workflow waits until the completion
        // calls next or fail. The trigger is also passed in as the completion's backup.
        manager.casf.asyncCascade(action, new DeleteCheckCompletion(this, trigger, new AsyncBackup[0], trigger));
	}
}
