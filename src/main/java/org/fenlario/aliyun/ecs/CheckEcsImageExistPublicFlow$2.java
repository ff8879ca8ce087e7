/*
 * Defines the inner-chain step that checks whether an ECS image with the requested name already
 * exists in the cloud for this region and account. run builds a DescribeEcsImageRemoteMsg keyed by
 * the name from the create request. It sends the message with a CheckEcsImageExistPublicFlow$2$1
 * callback that fails the trigger on a match and calls next otherwise.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.DescribeEcsImageRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CheckEcsImageExistPublicFlow$2 extends NoRollbackFlow {
	String __name__ = "check ecs image name";
	final CheckEcsImageExistPublicFlow flow;
	private final String regionId;
	private final String accountUuid;
	private final CreateEcsImageInnerMsg msg;

	CheckEcsImageExistPublicFlow$2(CheckEcsImageExistPublicFlow flow, String regionId, String accountUuid, CreateEcsImageInnerMsg msg) {
		this.flow = flow;
		this.regionId = regionId;
		this.accountUuid = accountUuid;
		this.msg = msg;
	}

	public void run(FlowTrigger trigger, Map data) {
		DescribeEcsImageRemoteMsg dimsg = new DescribeEcsImageRemoteMsg();
		dimsg.setRegionId(this.regionId);
		dimsg.setAccountUuid(this.accountUuid);
		// This step sets a name and no ECS image id, unlike the step keyed by the local record.
		dimsg.setEcsImageName(this.msg.getName());
		// The target instance is picked from the local image uuid in the request, so this step
		// does not need an EcsImageVO.
		this.flow.bus.makeTargetServiceIdByResourceUuid(dimsg, "aliyun.sdk", this.msg.getImageUuid());
		this.flow.bus.send(dimsg, new CheckEcsImageExistPublicFlow$2$1((CheckEcsImageExistPublicFlow$2)this, trigger, new AsyncBackup[0], trigger, this.msg));
	}
}
