/*
 * Workflow step with no rollback that runs the full "deletion.delete" cascade for the given
 * issuer. run builds a HybridCascadeAction that uses the issuer and ctx as both the root and the
 * parent, turns on full traversal, and copies the session from msg. It then starts the action with
 * the manager's casf.asyncCascade, and the $24$1 completion resumes or fails the trigger.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceLocalMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class EcsInstanceManagerImpl$24 extends NoRollbackFlow {
	
	final EcsInstanceManagerImpl manager;

	EcsInstanceManagerImpl$24(EcsInstanceManagerImpl manager, String issuer, List ctx, APIDeleteEcsInstanceLocalMsg msg) {
		this.manager = manager;
		this.issuer = issuer;
		this.ctx = ctx;
		this.msg = msg;
		
	}


	private final /* synthetic */ String issuer;
	private final /* synthetic */ List ctx;
	private final /* synthetic */ APIDeleteEcsInstanceLocalMsg msg;


	public void run(FlowTrigger trigger, Map data) {
		// The cast on the next line is needed because action is declared as CascadeAction, while
		// setSession is called on HybridCascadeAction.
		final CascadeAction action = new HybridCascadeAction().setRootIssuer(issuer).setRootIssuerContext(ctx).setParentIssuer(issuer).setParentIssuerContext(ctx).setActionCode("deletion.delete").setFullTraverse(true);
		((HybridCascadeAction) action).setSession(msg.getSession());
		manager.casf.asyncCascade(action, new EcsInstanceManagerImpl$24$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
