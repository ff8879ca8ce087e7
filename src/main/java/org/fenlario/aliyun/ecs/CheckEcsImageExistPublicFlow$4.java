/*
 * Acts as the error handler of the inner check chain and passes failure on to the enclosing flow.
 * The constructor captures the outer trigger and applies the HasThreadContextAspect after advice.
 * handle applies the SetThreadContextAspect before advice and then invokes handle_aroundBody0
 * through AsyncBackupAspect's around advice with the error code and map.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CheckEcsImageExistPublicFlow$4 extends FlowErrorHandler {
	final CheckEcsImageExistPublicFlow flow;
	private final FlowTrigger trigger;

	CheckEcsImageExistPublicFlow$4(CheckEcsImageExistPublicFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2((CheckEcsImageExistPublicFlow$4)this);
	}

	public void handle(ErrorCode code, Map map) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922((CheckEcsImageExistPublicFlow$4)this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98((CheckEcsImageExistPublicFlow$4)this, new CheckEcsImageExistPublicFlow$4$AjcClosure1(new Object[]{this, code, map}));
	}

	static final void handle_aroundBody0(CheckEcsImageExistPublicFlow$4 handler, ErrorCode errCode, Map data) {
		// The inner error code is handed on unchanged, so the caller sees the exact reason (for
		// example the "existed remote" error) rather than a wrapper.
		handler.trigger.fail(errCode);
	}
}
