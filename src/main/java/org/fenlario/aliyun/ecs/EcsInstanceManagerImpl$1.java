/*
 * Flow step named sync-ecs-instance with no rollback. It sends a SyncEcsInstanceMsg for a region
 * and account to the aliyun.sdk service. run builds the message, routes it by the data-center UUID
 * and sends it on the bus. The callback EcsInstanceManagerImpl$1$1 then decides whether the
 * trigger moves on or fails.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerReply;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class EcsInstanceManagerImpl$1 extends NoRollbackFlow {
	String __name__ = "sync-ecs-instance";

	    final EcsInstanceManagerImpl impl;
	    private final String regionId;
	    private final String accountUuid;
	    private final SyncEcsInstanceInnerMsg msg;
	    private final SyncEcsInstanceInnerReply sreply;

	EcsInstanceManagerImpl$1(EcsInstanceManagerImpl impl,  String regionId, String accountUuid, SyncEcsInstanceInnerMsg msg, SyncEcsInstanceInnerReply sreply) {
		this.impl = impl;
		this.regionId = regionId;
		this.accountUuid = accountUuid;
		this.msg = msg;
		this.sreply = sreply;
	}

	public void run(FlowTrigger trigger, Map data) {
		SyncEcsInstanceMsg semsg = new SyncEcsInstanceMsg();
		semsg.setRegionId(regionId);
		semsg.setAccountUuid(accountUuid);
		// setOnlyZstack(false) is called only when the inner message's flag is false; otherwise
		// the new message keeps its own default.
		if (!msg.getOnlyZstack()) {
			semsg.setOnlyZstack(false);
		}
		// Routing picks the service instance by the data-center UUID and has to happen before
		// send.
		impl.bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.sdk", msg.getDataCenterUuid());

		impl.bus.send(semsg, new EcsInstanceManagerImpl$1$1(this,trigger,new AsyncBackup[]{},msg,sreply,trigger));
	}
}
