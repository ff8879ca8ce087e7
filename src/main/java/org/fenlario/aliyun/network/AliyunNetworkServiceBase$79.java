/*
 * A flow-error handler for the vSwitch deletion request that reports the failure by publishing the
 * API event with the error code attached. handle() applies thread-context advice and then passes
 * the body through async-backup around advice via AjcClosure1, which calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchInLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$79 extends FlowErrorHandler {
	final AliyunNetworkServiceBase service;
	private final APIDeleteEcsVSwitchInLocalEvent evt;

	AliyunNetworkServiceBase$79(org.fenlario.aliyun.network.AliyunNetworkServiceBase service, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, APIDeleteEcsVSwitchInLocalEvent evt) {
		super(backup, backups);
		this.service = service;
		this.evt = evt;
		// The thread-context advice runs once both fields are assigned, as the last constructor
		// step.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922((Object)this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkServiceBase$79$AjcClosure1(new Object[]{this, errCode, data}));
	}

	// Body invoked through the around-advice closure
	static final void handle_aroundBody0(AliyunNetworkServiceBase$79 handler, ErrorCode errCode, Map data) {
		// The error has to be set before publish, so the one event that goes out already carries
		// the failure code given to this handler.
		handler.evt.setError(errCode);
		handler.service.bus.publish(handler.evt);
	}
}
