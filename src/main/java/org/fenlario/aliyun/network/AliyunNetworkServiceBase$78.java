/*
 * A flow-done handler for the vSwitch deletion request that starts the "deletion.cleanup" cascade
 * and then publishes the API event. handle() applies thread-context advice and routes the body
 * through async-backup around advice via AjcClosure1, which calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchInLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$78 extends FlowDoneHandler {
	final AliyunNetworkServiceBase service;
	private final String issuer;
	private final List ctx;
	private final APIDeleteEcsVSwitchInLocalEvent evt;

	AliyunNetworkServiceBase$78(AliyunNetworkServiceBase service, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteEcsVSwitchInLocalEvent evt) {
		super(backup, backups);
		this.service = service;
		this.issuer = issuer;
		this.ctx = ctx;
		this.evt = evt;
		// The thread-context advice runs after every field is set, at the end of construction.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0((Object)this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$78$AjcClosure1(new Object[]{this, data}));
		
	}

	// Body invoked through the around-advice closure
	static final void handle_aroundBody0(AliyunNetworkServiceBase$78 handler, Map data) {
		// The cleanup cascade gets a NopeCompletion, so this handler neither waits for nor reacts
		// to its result. The event is published right after the cascade is started, and the
		// cleanup outcome cannot alter what gets published.
		handler.service.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx,
				new NopeCompletion(new AsyncBackup[0]));
		handler.service.bus.publish(handler.evt);
	}
}
