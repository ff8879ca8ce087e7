/*
 * Handles the reply to creating the accepting-side router interface on the vrouter. run passes
 * itself and the reply through a closure to the async backup advice, and the advice calls
 * run_aroundBody0. On success that method builds the vrouter-side VirtualRouterInterfaceVO, links
 * it to the initiating-side record by uuid, stores it under "vo2" and advances the flow. On
 * failure it fails the flow with the reply's error.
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

class AliyunNetworkServiceBase$94$1 extends CloudBusCallBack {
	final AliyunNetworkServiceBase$94 flow;
	private final APICreateRouterInterfacePairRemoteMsg msg;
	/**
	 * The initiating-side record read from "vo1"; its uuid becomes this interface's opposite link.
	 */
	private final VirtualRouterInterfaceVO vo1;
	private final Map data;
	private final FlowTrigger trigger;


	AliyunNetworkServiceBase$94$1(AliyunNetworkServiceBase$94 flow, AsyncBackup fetchThreadContext,
			AsyncBackup[] generatedThreadContext, APICreateRouterInterfacePairRemoteMsg msg,
			VirtualRouterInterfaceVO vo1, Map data, FlowTrigger trigger) {
		super(fetchThreadContext, generatedThreadContext);
		this.flow = flow;
		this.msg = msg;
		this.vo1 = vo1;
		this.data = data;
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
						new AliyunNetworkServiceBase$94$1$AjcClosure1(args));
	}

	static final void run_aroundBody0(final AliyunNetworkServiceBase$94$1 callback, final MessageReply reply) {
		if (reply.isSuccess()) {
			// The cast assumes that every successful reply to CreateRouterInterfaceMsg is a
			// CreateRouterInterfaceReply.
			final CreateRouterInterfaceReply rly = ((CreateRouterInterfaceReply) reply);

			final VirtualRouterInterfaceVO vo = new VirtualRouterInterfaceVO();
			vo.setUuid(Platform.getUuid());
			vo.setvRouterType(VRouterType.vrouter);
			vo.setStatus("Active");
			vo.setDescription(callback.msg.getbDescription());
			vo.setName(callback.msg.getbName());
			vo.setRouterInterfaceId(rly.getRouterInterfaceId());
			vo.setRole("AcceptingSide");
			// The spec is fixed to "Negative" to match the spec sent in the create request, not
			// taken from the API message.
			vo.setSpec("Negative");
			vo.setVirtualRouterUuid(callback.msg.getvRouterUuid());
			// Only this record points at its peer; nothing here sets vo1's opposite uuid.
			vo.setOppositeInterfaceUuid(callback.vo1.getUuid());
			vo.setDataCenterUuid(callback.msg.getDataCenterUuid());

			// The record is stored under "vo2" so that the owning flow's rollback can find and
			// delete the interface.
			callback.data.put("vo2", vo);
			callback.trigger.next();
		} else {
			// No "vo2" is stored on failure, so the rollback skips the remote delete for this
			// side.
			callback.trigger.fail(reply.getError());
		}
	}

}
