/*
 * Error handler of the inner chain built in CreateLocalRouteEntryFlow.run. It applies the
 * thread-context and async-backup aspects before its body runs through a closure.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CreateLocalRouteEntryFlow$4 extends FlowErrorHandler {
	final /* synthetic */ CreateLocalRouteEntryFlow this$0;
	private final /* synthetic */ FlowTrigger val$trigger;

	CreateLocalRouteEntryFlow$4(CreateLocalRouteEntryFlow outer, AsyncBackup asyncbackup,
			AsyncBackup[] refs, FlowTrigger trigger) {
		super(asyncbackup, refs);
		this.this$0 = outer;
		this.val$trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(ErrorCode errCode, Map data) {
		Object[] args = new Object[] { this, errCode, data };

		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect
				.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(
						this,
						new CreateLocalRouteEntryFlow$4$AjcClosure1(args));
	}

	static final void handle_aroundBody0(CreateLocalRouteEntryFlow$4 ajc$this, ErrorCode errCode, Map data) {
		// The inner chain's error code is passed unchanged to the outer trigger, so this flow
		// fails with the same error. The data map is ignored.
		ajc$this.val$trigger.fail(errCode);
	}
}
