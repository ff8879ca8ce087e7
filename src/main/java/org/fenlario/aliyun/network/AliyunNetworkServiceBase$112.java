/*
 * Bus callback that finishes a "sync Aliyun route entries from remote" API call. run applies a
 * thread-context before-advice, then passes a closure with the reply to an async-backup around
 * advice, which leads to run_aroundBody0. That body publishes the API event exactly once on either
 * branch. On success it first fills the event with the route-entry inventories; on failure it
 * first sets the reply's error.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunRouteEntryFromRemoteEvent;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$112 extends CloudBusCallBack {
	final AliyunNetworkServiceBase base;
	/**
	 * Event answered to the API caller; it is published on both success and failure.
	 */
	private final APISyncAliyunRouteEntryFromRemoteEvent evt;
	AliyunNetworkServiceBase$112(AliyunNetworkServiceBase paramAnonymousAliyunNetworkServiceBase, AsyncBackup paramNest, AsyncBackup[] paramArrayOfAsyncBackup, APISyncAliyunRouteEntryFromRemoteEvent paramAPISyncAliyunRouteEntryFromRemoteEvent) {
		super(paramNest, paramArrayOfAsyncBackup);
		this.base = paramAnonymousAliyunNetworkServiceBase;
		this.evt = paramAPISyncAliyunRouteEntryFromRemoteEvent;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$112$AjcClosure1(new Object[]{this, reply}));
	}
	static final void run_aroundBody0(AliyunNetworkServiceBase$112 ajc$this, MessageReply reply) {
		if (reply.isSuccess()) {
			SyncAliyunVpcRouteEntryInnerReply rly = (SyncAliyunVpcRouteEntryInnerReply) reply.castReply();
			// Copies the inventories from the inner reply, so the API caller gets the synced
			// entries.
			ajc$this.evt.setInventories(rly.getInventories());
			ajc$this.base.bus.publish(ajc$this.evt);
		} else {
			// No inventories are set on failure; the event carries only the error.
			ajc$this.evt.setError(reply.getError());
			ajc$this.base.bus.publish(ajc$this.evt);
		}
	}
}
