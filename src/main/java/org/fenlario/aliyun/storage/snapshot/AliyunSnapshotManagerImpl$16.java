/*
 * Flow step without rollback that starts an asynchronous cascade with the action code
 * deletion.delete and full traversal. The issuer and context list serve as both root and parent
 * issuer, and the cascade uses the message's session. The flow trigger moves on or fails only when
 * the cascade's completion is called.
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

class AliyunSnapshotManagerImpl$16 extends NoRollbackFlow {
	AliyunSnapshotManagerImpl$16(final AliyunSnapshotManagerImpl outer, String issuer, List ctx, APIDeleteAliyunSnapshotFromRemoteMsg msg) {
        super();
		this.outer = outer;
		this.issuer = issuer;
		this.ctx = ctx;
		this.msg = msg;
	}
	
	public void run(final FlowTrigger trigger, Map data) {
		CascadeAction action = new HybridCascadeAction()
        .setRootIssuer(issuer)
        .setRootIssuerContext(ctx)
        .setParentIssuer(issuer)
        .setParentIssuerContext(ctx)
        .setActionCode("deletion.delete")
        .setFullTraverse(true);

		((HybridCascadeAction) action).setSession(msg.getSession());
        // run returns at once; the trigger is handed to the completion, which calls next or fail
        // when the cascade finishes.
        outer.casf.asyncCascade(action, new AliyunSnapshotManagerImpl$16$1(this, trigger, new AsyncBackup[0], trigger));
	}
	private final APIDeleteAliyunSnapshotFromRemoteMsg msg;
	private final List ctx;
	private final String issuer;
	final AliyunSnapshotManagerImpl outer;
}
