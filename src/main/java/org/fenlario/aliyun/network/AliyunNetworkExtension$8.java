/*
 * Workflow step with no rollback that asks the aliyun.network service to sync ECS VPCs for one
 * data center. run builds a SyncEcsVpcInnerMsg carrying the data center's uuid and the session,
 * routes it by that uuid, and sends it over the bus. The reply callback then collects VPC
 * inventories into the shared vpcs list and either advances or fails the trigger.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.SyncEcsVpcInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identity.SessionInventory;

class AliyunNetworkExtension$8 extends NoRollbackFlow {
	String __name__ = "sync-ecs-vpc-after-sync-datacenter";
	final AliyunNetworkExtension extension;
	private final DataCenterInventory inv;
	private final SessionInventory session;
	private final List vpcs;


	AliyunNetworkExtension$8(AliyunNetworkExtension extension, DataCenterInventory inv, SessionInventory session,
			List vpcs) {
		super();
		this.extension = extension;
		this.inv = inv;
		this.session = session;
		this.vpcs = vpcs;
	}

	public void run(FlowTrigger trigger, Map data) {
		SyncEcsVpcInnerMsg msg = new SyncEcsVpcInnerMsg();
		msg.setDataCenterUuid(inv.getUuid());
		msg.setSession(session);
		// Sets the message's target service from the data center uuid before it is sent.
		extension.bus.makeTargetServiceIdByResourceUuid(msg, "aliyun.network", inv.getUuid());
		// The trigger is passed both as the callback's async backup and as the trigger it drives;
		// the empty array adds no further backups.
		extension.bus.send(msg, new AliyunNetworkExtension$8$1(this, trigger, new AsyncBackup[0], vpcs, trigger));
	}
}
