/*
 * Handles a workflow failure for a virtual-router sync request by setting the error code on the
 * prepared reply and sending it back over the bus as the answer to the original message. The
 * public handle method restores thread context and packs its arguments into an array. It then
 * hands a closure to the async backup around advice, which reaches the static body.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$3 extends FlowErrorHandler {
	final AliyunNetworkServiceBase outer;
	/**
	 * Reply prepared by the caller. The handler only sets its error, so any fields already filled
	 * in go back unchanged.
	 */
	final SyncAliyunVirtualRouterInnerReply sreply;
	final SyncAliyunVirtualRouterInnerMsg msg;
	
	AliyunNetworkServiceBase$3(final AliyunNetworkServiceBase outer, final AsyncBackup backup, final AsyncBackup[] others, final SyncAliyunVirtualRouterInnerReply reply, final SyncAliyunVirtualRouterInnerMsg msg) {
		super(backup, others);
		this.outer = outer;
		this.sreply = reply;
		this.msg = msg;
		// Invokes the thread-context after advice with this instance once every field has been
		// assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void handle(final ErrorCode errCode, final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 holds this handler and slots 1 and 2 hold the arguments. The closure reads them
		// back by these positions, so the order must match.
		Object[] os = new Object[3];
		os[0] = this;
		os[1] = errCode;
		os[2] = data;
		// the body runs inside the async backup aspect
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
				new AliyunNetworkServiceBase$3$AjcClosure1(os));
	}
	
	static final void handle_aroundBody0(AliyunNetworkServiceBase$3 self, final ErrorCode errCode, final Map data) {
		// The error is set before the reply is sent, so the requester receives a failed reply
		// rather than a success.
		self.sreply.setError(errCode);
		self.outer.bus.reply(self.msg, self.sreply);
	}
}
