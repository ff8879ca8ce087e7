/*
 * Handles the reply to the request that creates the initiating-side router interface on the border
 * router. run passes itself and the reply through a closure to the async backup advice, and the
 * advice calls run_aroundBody0. On success that method builds a VirtualRouterInterfaceVO from the
 * API message fields and the interface id in the reply, stores it in the shared flow data under
 * "vo1" and advances the flow. On failure it fails the flow with the reply's error.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.aliyun.network.connection.CreateRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$93$1 extends CloudBusCallBack {
	final AliyunNetworkServiceBase$93 flow;
	private final APICreateRouterInterfacePairRemoteMsg msg;
	private final Map data;
	private final FlowTrigger trigger;


	AliyunNetworkServiceBase$93$1(final AliyunNetworkServiceBase$93 flow, AsyncBackup fetchThreadContext,
			AsyncBackup[] generatedThreadContext, APICreateRouterInterfacePairRemoteMsg msg, Map data,
			FlowTrigger trigger) {
		super(fetchThreadContext, generatedThreadContext);
		this.flow = flow;
		this.msg = msg;
		this.data = data;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(final MessageReply reply) {
		// The thread-context advice is invoked before the body is handed on, so it runs before any
		// work on the reply.
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// the actual body runs in run_aroundBody0, wrapped by the async backup advice
		Object[] args = new Object[2];
		// The closure reads the reply from slot 1 of this array, so the slot order must stay as it
		// is.
		args[0] = this;
		args[1] = reply;
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
						new AliyunNetworkServiceBase$93$1$AjcClosure1(args));
	}

	static final void run_aroundBody0(final AliyunNetworkServiceBase$93$1 callback, final MessageReply reply) {
		if (reply.isSuccess()) {
			// The cast assumes that every successful reply to CreateRouterInterfaceMsg is a
			// CreateRouterInterfaceReply.
			final CreateRouterInterfaceReply rly = ((CreateRouterInterfaceReply) reply);

			final VirtualRouterInterfaceVO vo = new VirtualRouterInterfaceVO();
			// This is a fresh local uuid; the cloud-side interface id comes separately from the
			// reply, below.
			vo.setUuid(Platform.getUuid());
			vo.setvRouterType(VRouterType.vbr);
			vo.setStatus("Active");
			vo.setDescription(callback.msg.getaDescription());
			vo.setName(callback.msg.getaName());
			vo.setRouterInterfaceId(rly.getRouterInterfaceId());
			vo.setRole("InitiatingSide");
			vo.setSpec(callback.msg.getSpec());
			vo.setAccessPointUuid(callback.msg.getAccessPointUuid());
			vo.setVirtualRouterUuid(callback.msg.getvBorderRouterUuid());
			vo.setDataCenterUuid(callback.msg.getDataCenterUuid());

			// The record is stored under "vo1" for later use: the owning flow's rollback reads it
			// to know what to delete, and the accepting-side step needs its interface id and uuid.
			callback.data.put("vo1", vo);
			callback.trigger.next();
		} else {
			// No "vo1" is stored on failure, so the owning flow's rollback skips the remote
			// delete.
			callback.trigger.fail(reply.getError());
		}
	}

}
