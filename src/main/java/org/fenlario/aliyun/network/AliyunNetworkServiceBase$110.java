/*
 * Done handler for the flow that creates a VPC virtual router entry. handle applies a
 * thread-context before-advice, then passes a closure holding the flow data to an async-backup
 * around advice. This leads to handle_aroundBody0, which publishes the API event on the bus. The
 * event goes out as it stands, so any inventory must be set on it before the flow reports done.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$110 extends FlowDoneHandler {
	final AliyunNetworkServiceBase base;
	/**
	 * The API event this handler publishes when the flow succeeds.
	 */
	private final APICreateAliyunVpcVirtualRouterEntryRemoteEvent evt;
	AliyunNetworkServiceBase$110(AliyunNetworkServiceBase paramAnonymousAliyunNetworkServiceBase, AsyncBackup paramNest, AsyncBackup[] paramArrayOfAsyncBackup, APICreateAliyunVpcVirtualRouterEntryRemoteEvent paramAPICreateAliyunVpcVirtualRouterEntryRemoteEvent) {
		super(paramNest, paramArrayOfAsyncBackup);
		this.base = paramAnonymousAliyunNetworkServiceBase;
		this.evt = paramAPICreateAliyunVpcVirtualRouterEntryRemoteEvent;
		// Thread-context after-advice runs once the fields are assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkServiceBase$110$AjcClosure1(new Object[]{this, data}));
	}
	static final void handle_aroundBody0(final AliyunNetworkServiceBase$110 ajc$this, Map data) {
		// The flow data map is not read; success is reported only by publishing the event with no
		// error set.
		ajc$this.base.bus.publish(ajc$this.evt);
	}
}
