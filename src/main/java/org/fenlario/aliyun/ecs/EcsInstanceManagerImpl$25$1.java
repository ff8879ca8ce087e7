/*
 * Completion that ends a workflow step by calling trigger.next() on success and trigger.fail with
 * the given ErrorCode on failure. It calls the trigger directly, without the thread-context,
 * backup or single-call advice layers that the $23$1 and $24$1 completions go through.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$25$1 extends Completion {
	
	final EcsInstanceManagerImpl$25 flow;

	EcsInstanceManagerImpl$25$1(EcsInstanceManagerImpl$25 flow, AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		
	}


	private final /* synthetic */ FlowTrigger trigger;


	@Override
	public void success() {
		trigger.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		trigger.fail(errorCode);
	}
}
