/*
 * Acts as the done handler of the inner check chain and passes success on to the enclosing flow.
 * The constructor captures the outer trigger and applies the HasThreadContextAspect after advice.
 * handle applies the SetThreadContextAspect before advice and then runs handle_aroundBody0 through
 * AsyncBackupAspect's around advice.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class CheckEcsImageExistPublicFlow$3 extends FlowDoneHandler {
	final CheckEcsImageExistPublicFlow flow;
	private final FlowTrigger trigger;

	CheckEcsImageExistPublicFlow$3(CheckEcsImageExistPublicFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2((CheckEcsImageExistPublicFlow$3)this);
	}

	public void handle(Map map) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0((CheckEcsImageExistPublicFlow$3)this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a((CheckEcsImageExistPublicFlow$3)this, new CheckEcsImageExistPublicFlow$3$AjcClosure1(new Object[]{this, map}));
	}

	static final void handle_aroundBody0(CheckEcsImageExistPublicFlow$3 handler, Map data) {
		// Both checks passed, so the outer flow's trigger moves on; the inner chain's data map is
		// not copied back.
		handler.trigger.next();
	}
}
