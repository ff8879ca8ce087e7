/*
 * Done handler of the inner chain built in CreateLocalRouteEntryFlow.run. handle sets the thread
 * context and runs its body through the async-backup around advice, whose closure calls
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class CreateLocalRouteEntryFlow$3 extends FlowDoneHandler {
	final /* synthetic */ CreateLocalRouteEntryFlow this$0;
	private final /* synthetic */ FlowTrigger val$trigger;

	CreateLocalRouteEntryFlow$3(CreateLocalRouteEntryFlow outer, AsyncBackup asyncbackup,
			AsyncBackup[] refs, FlowTrigger trigger) {
		super(asyncbackup, refs);
		this.this$0 = outer;
		this.val$trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(Map data) {
		Object[] args = new Object[] { this, data };

		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect
				.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(
						this,
						new CreateLocalRouteEntryFlow$3$AjcClosure1(args));
	}

	static final void handle_aroundBody0(CreateLocalRouteEntryFlow$3 ajc$this, Map data) {
		// The outer flow advances only here, after both inner steps have succeeded. The inner
		// chain's data map is not used.
		ajc$this.val$trigger.next();
	}
}
