/*
 * Handles the reply to deleting the initiating-side router interface during rollback. run hands
 * itself and the reply through a closure to the async backup advice, and the advice calls
 * run_aroundBody0. That method removes the stored interface record through the service's database
 * facade only when the remote delete succeeded. It then continues the rollback in every case.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$93$2 extends CloudBusCallBack {
	final AliyunNetworkServiceBase$93 flow;
	private final VirtualRouterInterfaceVO vo;
	private final FlowRollback trigger;


	AliyunNetworkServiceBase$93$2(AliyunNetworkServiceBase$93 flow, AsyncBackup fetchThreadContext,
			AsyncBackup[] generatedThreadContext, VirtualRouterInterfaceVO vo, FlowRollback trigger) {
		super(fetchThreadContext, generatedThreadContext);
		this.flow = flow;
		this.vo = vo;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// the actual body runs in run_aroundBody0, wrapped by the async backup advice
		Object[] args = new Object[2];
		// Slot 1 must hold the reply, because the closure reads it from there.
		args[0] = this;
		args[1] = reply;
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
						new AliyunNetworkServiceBase$93$2$AjcClosure1(args));
	}

	static final void run_aroundBody0(final AliyunNetworkServiceBase$93$2 callback, final MessageReply reply) {
		if (reply.isSuccess()) {
			callback.flow.service.dbf.remove(callback.vo);
		}
		callback.trigger.rollback();
	}

}
