/*
 * Defines the inner-chain step that asks the aliyun.sdk service whether the ECS image already
 * recorded locally (eivo) still exists in the cloud. run builds a DescribeEcsImageRemoteMsg from
 * the region, the account and the record's ECS image id. It sends the message with a
 * CheckEcsImageExistPublicFlow$1$1 callback that advances or fails the trigger.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.image.DescribeEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CheckEcsImageExistPublicFlow$1 extends NoRollbackFlow {
	String __name__ = "check ecs image existed in public";
	final CheckEcsImageExistPublicFlow flow;
	private final String regionId;
	private final String accountUuid;
	private final EcsImageVO eivo;

	CheckEcsImageExistPublicFlow$1(CheckEcsImageExistPublicFlow flow, String regionId, String accountUuid, EcsImageVO eivo) {
		this.flow = flow;
		this.regionId = regionId;
		this.accountUuid = accountUuid;
		this.eivo = eivo;
	}

	public void run(FlowTrigger trigger, Map data) {
		DescribeEcsImageRemoteMsg dimsg = new DescribeEcsImageRemoteMsg();
		dimsg.setRegionId(this.regionId);
		dimsg.setAccountUuid(this.accountUuid);
		dimsg.setEcsImageId(this.eivo.getEcsImageId());
		// The target service instance is picked from the local record's uuid, not from the ECS
		// image id.
		this.flow.bus.makeTargetServiceIdByResourceUuid(dimsg, "aliyun.sdk", this.eivo.getUuid());
		// trigger also serves as the callback's AsyncBackup, and the extra backups array is empty.
		this.flow.bus.send(dimsg, new CheckEcsImageExistPublicFlow$1$1((CheckEcsImageExistPublicFlow$1)this, trigger, new AsyncBackup[0], trigger, this.eivo));
	}
}
