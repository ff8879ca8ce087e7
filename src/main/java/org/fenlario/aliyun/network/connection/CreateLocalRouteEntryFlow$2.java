/*
 * Second step of the inner chain. It stores a user-static route entry that sends the VPC CIDR
 * toward the message's CPE IP, in the table chosen by the first step, and then asks the
 * vrouterRoute service to sync that table. CreateLocalRouteEntryFlow$2$1 handles the sync reply:
 * it either records the entry uuid or deletes the row and fails. rollback removes a recorded entry
 * through a deletion message, and CreateLocalRouteEntryFlow$2$2 handles that reply.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vrouterRoute.SyncVRouterEntryFromRouteTableMsg;
import org.fenlario.vrouterRoute.VRouterRouteEntryDeletionMsg;
import org.fenlario.vrouterRoute.VRouterRouteEntryType;
import org.fenlario.vrouterRoute.VRouterRouteEntryVO;

class CreateLocalRouteEntryFlow$2 implements Flow {
	String __name__;
	final /* synthetic */ CreateLocalRouteEntryFlow this$0;
	private final /* synthetic */ APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg val$msg;
	private final /* synthetic */ Map val$data;
	private final /* synthetic */ String val$vpcCidr;

	CreateLocalRouteEntryFlow$2(CreateLocalRouteEntryFlow outer, String vpcCidr,
			APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg,
			Map data) {
		this.this$0 = outer;
		this.__name__ = "create-vrouter-route-entry";

		this.val$vpcCidr = vpcCidr;
		this.val$msg = msg;
		this.val$data = data;
	}

	public void run(FlowTrigger trigger, Map data) {
		// The first inner step put this uuid under "table": either the router VM's existing table
		// or one it just created.
		String tableUuid = (String) data.get("table");

		VRouterRouteEntryVO vo = new VRouterRouteEntryVO();
		vo.setUuid(Platform.getUuid());
		vo.setDestination(this.val$vpcCidr);
		vo.setTarget(this.val$msg.getCpeIp());
		vo.setDescription("auto created route entry for create connection by zstack");
		vo.setRouteTableUuid(tableUuid);
		vo.setType(VRouterRouteEntryType.UserStatic);
		vo.setDistance(AliyunVpcConnectionConstant.DEFAULT_ROUTE_DISTANCE);
		// The row is stored before the sync is sent, and the sync reply decides whether it stays.
		this.this$0.dbf.persistAndRefresh(vo);

		SyncVRouterEntryFromRouteTableMsg smsg = new SyncVRouterEntryFromRouteTableMsg();
		smsg.setUuid(tableUuid);
		// The message is routed to the vrouterRoute service, chosen by the table uuid.
		this.this$0.bus.makeTargetServiceIdByResourceUuid(smsg, "vrouterRoute", tableUuid);
		this.this$0.bus.send(smsg,
				new CreateLocalRouteEntryFlow$2$1(this, trigger, new AsyncBackup[0], this.val$data, vo, trigger));
	}

	public void rollback(FlowRollback trigger, Map data) {
		// This reads the outer map captured at construction, not the data argument, because that
		// is where the sync callback records the entry uuid.
		String uuid = (String) this.val$data.get("vrouter-entry");
		if (uuid != null) {
			VRouterRouteEntryDeletionMsg demsg = new VRouterRouteEntryDeletionMsg();
			demsg.setUuid(uuid);
			this.this$0.bus.makeTargetServiceIdByResourceUuid(demsg, "vrouterRoute", demsg.getUuid());
			this.this$0.bus.send(demsg,
					new CreateLocalRouteEntryFlow$2$2(this, trigger, new AsyncBackup[0], demsg, trigger));
		} else {
			// With no recorded entry there is nothing to delete, so rollback continues at once.
			trigger.rollback();
		}
	}
}
