/*
 * Workflow step that asks the aliyun.sdk service to create the initiating-side router interface on
 * a border router (vbr), with the vrouter from the API message as the opposite end in the same
 * region. run assembles a CreateRouterInterfaceMsg from the API message, the stored access point
 * and looked-up router ids. It sends the message over the bus with $93$1 as callback, which
 * records the result under "vo1" and moves the flow on. rollback reads "vo1" and, if it is
 * present, sends a delete with $93$2 as callback; otherwise it just continues the rollback.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.CreateRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.DeleteRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class AliyunNetworkServiceBase$93 implements Flow {
	String __name__;
	final AliyunNetworkServiceBase service;
	private final APICreateRouterInterfacePairRemoteMsg msg;


	AliyunNetworkServiceBase$93(AliyunNetworkServiceBase service, APICreateRouterInterfacePairRemoteMsg msg) {
		this.service = service;
		this.msg = msg;
		// For example, a border router uuid "abc" gives the step name
		// "create-router-interface-InitiatingSide-on-vbr-abc".
		__name__ = String.format("create-router-interface-InitiatingSide-on-vbr-%s", msg.getvBorderRouterUuid());
	}

	public void run(final FlowTrigger trigger, final Map data) {
		final CreateRouterInterfaceMsg rimsg = new CreateRouterInterfaceMsg();

		// One region id serves both ends, because the opposite region is set to the same value
		// below.
		final String regionId = service.getRegionIdFromDataCenterUuid(msg.getDataCenterUuid());
		rimsg.setAccountUuid(msg.getSession().getAccountUuid());
		rimsg.setRegionId(regionId);
		rimsg.setName(msg.getaName());
		rimsg.setSpec(msg.getSpec());
		rimsg.setDescription(msg.getaDescription());

		// The lookup result is dereferenced directly, so the access point must exist or this
		// throws NullPointerException.
		final ConnectionAccessPointVO apvo = (ConnectionAccessPointVO) service.dbf
				.findByUuid(msg.getAccessPointUuid(), ConnectionAccessPointVO.class);
		rimsg.setAccessPointId(apvo.getAccessPointId());
		rimsg.setRole("InitiatingSide");
		rimsg.setRouterType(VRouterType.vbr.toString());
		rimsg.setRouterId(service.getVrIdFromVRouterUuid(msg.getvBorderRouterUuid(), VRouterType.vbr.toString()));

		rimsg.setOppositeRegionId(regionId);
		rimsg.setOppositeRouterType(VRouterType.vrouter.toString());
		rimsg.setOppositeRouterId(service.getVrIdFromVRouterUuid(msg.getvRouterUuid(), VRouterType.vrouter.toString()));

		// Routes the create request to the aliyun.sdk service chosen by the access point uuid.
		service.bus.makeTargetServiceIdByResourceUuid(rimsg, "aliyun.sdk", msg.getAccessPointUuid());
		service.bus.send(rimsg,
				new AliyunNetworkServiceBase$93$1(this, trigger, new AsyncBackup[0], msg, data, trigger));
	}

	public void rollback(final FlowRollback trigger, final Map data) {
		final VirtualRouterInterfaceVO vo = (VirtualRouterInterfaceVO) data.get("vo1");
		// The value is null when run failed or never completed, so there is nothing remote to
		// delete.
		if (vo != null) {
			final DeleteRouterInterfaceMsg drimsg = new DeleteRouterInterfaceMsg();
			drimsg.setAccountUuid(msg.getSession().getAccountUuid());
			drimsg.setRouterInterfaceId(vo.getRouterInterfaceId());
			drimsg.setRegionId(service.getRegionIdFromDataCenterUuid(msg.getDataCenterUuid()));
			// Routes the delete request to the aliyun.sdk service chosen by the border router
			// uuid.
			service.bus.makeTargetServiceIdByResourceUuid(drimsg, "aliyun.sdk", msg.getvBorderRouterUuid());
			service.bus.send(drimsg, new AliyunNetworkServiceBase$93$2(this, trigger, new AsyncBackup[0], vo, trigger));
		} else {
			trigger.rollback();
		}
	}

}
