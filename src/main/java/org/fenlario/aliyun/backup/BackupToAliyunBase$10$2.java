/*
 * Completion that ends the bucket loop of BackupToAliyunBase$10 by moving the chain's trigger to
 * the next step. A call to done passes through three layers in order: SetThreadContextAspect's
 * before advice, AsyncBackupAspect's around advice through AjcClosure3, and
 * CompletionSingleCallAspect's around advice through AjcClosure1. Only after the last layer does
 * done_aroundBody0 call trigger.next.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class BackupToAliyunBase$10$2 extends NoErrorCompletion {
	final BackupToAliyunBase$10 flow;

	private final FlowTrigger trigger;

	  BackupToAliyunBase$10$2(BackupToAliyunBase$10 flow, AsyncBackup[] backups, FlowTrigger trigger)
	{
	    super(backups);

	    this.flow = flow; this.trigger = trigger;
	    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);}

	public void done()
	{
	  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
	  Object[] args = new Object[1]; args[0] = this;
	  AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new BackupToAliyunBase$10$2$AjcClosure3(args));
	}

	static final void done_aroundBody0(BackupToAliyunBase$10$2 callBack)
	{
	  callBack.trigger.next();
	}

	/**
	 * This extra layer ensures trigger.next is reached only through CompletionSingleCallAspect;
	 * calling done_aroundBody0 directly would skip that advice.
	 */
	static final void done_aroundBody2(BackupToAliyunBase$10$2 completion)
	{
	  Object[] args = new Object[1]; args[0] = completion;
	  CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, new BackupToAliyunBase$10$2$AjcClosure1(args));
	}
}
