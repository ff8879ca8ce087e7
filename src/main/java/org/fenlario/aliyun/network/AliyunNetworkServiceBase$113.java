/*
 * Bus callback that finishes a "delete Aliyun route entry" API call. run applies a thread-context
 * before-advice, then passes a closure with the reply to an async-backup around advice, which
 * leads to run_aroundBody0. That body publishes the event on both branches. On success the event
 * goes out with no payload; on failure it carries the reply's error.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteAliyunRouteEntryRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$113 extends CloudBusCallBack {
	final AliyunNetworkServiceBase base;
	/**
	 * Event answered to the API caller once the deletion reply arrives.
	 */
	private final APIDeleteAliyunRouteEntryRemoteEvent evt;
	AliyunNetworkServiceBase$113(AliyunNetworkServiceBase paramAnonymousAliyunNetworkServiceBase, AsyncBackup paramNest, AsyncBackup[] paramArrayOfAsyncBackup, APIDeleteAliyunRouteEntryRemoteEvent paramAPIDeleteAliyunRouteEntryRemoteEvent) {
		super(paramNest, paramArrayOfAsyncBackup);
		this.base = paramAnonymousAliyunNetworkServiceBase;
		this.evt = paramAPIDeleteAliyunRouteEntryRemoteEvent;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$113$AjcClosure1(new Object[]{this, reply}));
	}
	static final void run_aroundBody0(AliyunNetworkServiceBase$113 ajc$this, MessageReply reply) {
		if (reply.isSuccess()) {
			// Deletion returns no data, so success is signalled by publishing the event without an
			// error.
			ajc$this.base.bus.publish(ajc$this.evt);
		} else {
			// The error must be set before publish so the caller sees the failure.
			ajc$this.evt.setError(reply.getError());
			ajc$this.base.bus.publish(ajc$this.evt);
		}
	}
}
