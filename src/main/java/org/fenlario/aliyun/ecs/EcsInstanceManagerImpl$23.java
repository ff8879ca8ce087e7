/*
 * Workflow step with no rollback that runs the "deletion.check" cascade for issuer and ctx through
 * the manager's casf. The step ends through a $23$1 completion, which calls trigger.next() on
 * success and trigger.fail on failure.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class EcsInstanceManagerImpl$23 extends NoRollbackFlow {
	
	final EcsInstanceManagerImpl manager;

	EcsInstanceManagerImpl$23(EcsInstanceManagerImpl manager, String issuer, List ctx) {
		this.manager = manager;
		this.issuer = issuer;
		this.ctx = ctx;
		
	}


	private final /* synthetic */ String issuer;
	private final /* synthetic */ List ctx;


	public void run(FlowTrigger trigger, Map data) {
		manager.casf.asyncCascadeFull("deletion.check", issuer, ctx, new EcsInstanceManagerImpl$23$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
