/*
 * Error handler for the VPC virtual router entry creation flow. It reports a failure to the API
 * caller by setting the flow's error code on the event and publishing it. handle applies a
 * thread-context before-advice, then passes a closure with the error and data to an async-backup
 * around advice, which leads to handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$111 extends FlowErrorHandler {
	final AliyunNetworkServiceBase base;
	/**
	 * Package-visible so the nested reply callback can set the inventory on this same event.
	 */
	final APICreateAliyunVpcVirtualRouterEntryRemoteEvent evt;
	AliyunNetworkServiceBase$111(AliyunNetworkServiceBase paramAnonymousAliyunNetworkServiceBase, AsyncBackup paramNest, AsyncBackup[] paramArrayOfAsyncBackup, APICreateAliyunVpcVirtualRouterEntryRemoteEvent paramAPICreateAliyunVpcVirtualRouterEntryRemoteEvent) {
		super(paramNest, paramArrayOfAsyncBackup);
		this.base = paramAnonymousAliyunNetworkServiceBase;
		this.evt = paramAPICreateAliyunVpcVirtualRouterEntryRemoteEvent;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkServiceBase$111$AjcClosure1(new Object[]{this, errCode, data}));
	}
	static final void handle_aroundBody0(AliyunNetworkServiceBase$111 ajc$this, ErrorCode errCode, Map data) {
		// Set before publish, so subscribers receive the event marked as failed with the flow's
		// error.
		ajc$this.evt.setError(errCode);
		ajc$this.base.bus.publish(ajc$this.evt);
	}
}
