/*
 * Workflow step that creates the accepting-side router interface on a vrouter and pairs it with
 * the initiating-side interface already created on the border router. It depends on an earlier
 * step having stored "vo1" in the shared flow data, because the request carries that interface's
 * id as the opposite interface. run builds and sends the CreateRouterInterfaceMsg with $94$1 as
 * callback, which stores the result under "vo2". rollback deletes that interface through $94$2
 * when "vo2" exists, and otherwise just continues the rollback.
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

class AliyunNetworkServiceBase$94 implements Flow {
	String __name__;
	final AliyunNetworkServiceBase service;
	private final APICreateRouterInterfacePairRemoteMsg msg;


	AliyunNetworkServiceBase$94(AliyunNetworkServiceBase service, APICreateRouterInterfacePairRemoteMsg msg) {
		this.service = service;
		this.msg = msg;
		// For example, a vrouter uuid "abc" gives the step name
		// "create-router-interface-AcceptingSide-on-vrouter-abc".
		__name__ = String.format("create-router-interface-AcceptingSide-on-vrouter-%s", msg.getvRouterUuid());
	}

	public void run(final FlowTrigger trigger, final Map data) {
		final CreateRouterInterfaceMsg rimsg = new CreateRouterInterfaceMsg();

		rimsg.setAccountUuid(msg.getSession().getAccountUuid());
		final String regionId = service.getRegionIdFromDataCenterUuid(msg.getDataCenterUuid());
		rimsg.setRegionId(regionId);
		rimsg.setName(msg.getbName());
		// The spec is fixed here, whereas the initiating side takes its spec from the API message.
		rimsg.setSpec("Negative");
		rimsg.setDescription(msg.getbDescription());
		rimsg.setRouterType(VRouterType.vrouter.toString());
		rimsg.setRouterId(service.getVrIdFromVRouterUuid(msg.getvRouterUuid(), VRouterType.vrouter.toString()));

		rimsg.setRole("AcceptingSide");
		// Both ends share the data center's region, as on the initiating side.
		rimsg.setOppositeRegionId(regionId);

		// The access point belongs to the border-router end, so here it becomes the opposite
		// access point; it must exist, or the next line throws NullPointerException.
		final ConnectionAccessPointVO apvo = (ConnectionAccessPointVO) service.dbf
				.findByUuid(msg.getAccessPointUuid(), ConnectionAccessPointVO.class);
		rimsg.setOppositeAccessPointId(apvo.getAccessPointId());
		rimsg.setOppositeRouterType(VRouterType.vbr.toString());
		rimsg.setOppositeRouterId(service.getVrIdFromVRouterUuid(msg.getvBorderRouterUuid(),
				VRouterType.vbr.toString()));
		// "vo1" must be present, or the next line throws NullPointerException, so this step has to
		// run after the initiating-side step succeeded.
		final VirtualRouterInterfaceVO vo1 = (VirtualRouterInterfaceVO) data.get("vo1");
		rimsg.setOppositeInterfaceId(vo1.getRouterInterfaceId());

		// Routes the create request to the aliyun.sdk service chosen by the access point uuid.
		service.bus.makeTargetServiceIdByResourceUuid(rimsg, "aliyun.sdk", msg.getAccessPointUuid());
		service.bus.send(rimsg,
				new AliyunNetworkServiceBase$94$1(this, trigger, new AsyncBackup[0], msg, vo1, data, trigger));
	}

	public void rollback(final FlowRollback trigger, final Map data) {
		final VirtualRouterInterfaceVO vo = (VirtualRouterInterfaceVO) data.get("vo2");
		// The value is null when run failed or never completed, so there is nothing remote to
		// delete.
		if (vo != null) {
			final DeleteRouterInterfaceMsg drimsg = new DeleteRouterInterfaceMsg();
			drimsg.setAccountUuid(msg.getSession().getAccountUuid());
			drimsg.setRouterInterfaceId(vo.getRouterInterfaceId());
			drimsg.setRegionId(service.getRegionIdFromDataCenterUuid(msg.getDataCenterUuid()));
			// Routes the delete request to the aliyun.sdk service chosen by the vrouter uuid.
			service.bus.makeTargetServiceIdByResourceUuid(drimsg, "aliyun.sdk", msg.getvRouterUuid());
			service.bus.send(drimsg, new AliyunNetworkServiceBase$94$2(this, trigger, new AsyncBackup[0], vo, trigger));
		} else {
			trigger.rollback();
		}
	}

}
