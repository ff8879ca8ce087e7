/*
 * Chain step for a request that names its instance type. It builds a lookup message with the type
 * id, region and account, and routes it to the "aliyun.sdk" service keyed by the data-center uuid.
 * It sends the message with a CreateEcsInstancePublicFlow$3$1 callback, which fills in the cpu and
 * memory and records the type.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.GetInstanceTypeMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CreateEcsInstancePublicFlow$3 extends NoRollbackFlow {
    final CreateEcsInstancePublicFlow flow;
    private final CreateEcsInnerMsg msg;

    private final String regionId;
    private final EcsInstanceInventory ecs;
    private final String dcUuid;
    private final FlowChain chain;

    CreateEcsInstancePublicFlow$3(CreateEcsInstancePublicFlow flow, CreateEcsInnerMsg msg, String regionId, String dcUuid, EcsInstanceInventory ecs, FlowChain chain) {
        this.flow = flow;
        this.msg = msg;
        this.regionId = regionId;
        this.dcUuid = dcUuid;
        this.ecs = ecs;
        this.chain = chain;
    }

    public void run(FlowTrigger trigger, Map data) {
                    GetInstanceTypeMsg gtmsg = new GetInstanceTypeMsg();
                    gtmsg.setTypeId(this.msg.getInstanceType());
                    gtmsg.setRegionId(this.regionId);
                gtmsg.setAccountUuid(this.msg.getSession().getAccountUuid());
                    // Unlike the other queries in this document, which route by the instance uuid,
                    // this lookup routes by dcUuid.
                    this.flow.bus.makeTargetServiceIdByResourceUuid(gtmsg, "aliyun.sdk", this.dcUuid);
                    // The data map argument goes unused, because the callback writes the type
                    // through chain instead.
                    this.flow.bus.send(gtmsg, new CreateEcsInstancePublicFlow$3$1(this, trigger, new AsyncBackup[0], this.ecs, this.chain, this.msg,trigger));
    }
}
