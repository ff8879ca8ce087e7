/*
 * Chain step that asks the "aliyun.sdk" service for the instance types available in a region for
 * the requesting account, given the requested cpu count and memory. The reply goes to
 * CreateEcsInstancePublicFlow$1$1, which filters the types into the data map and then advances or
 * fails the trigger.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CreateEcsInstancePublicFlow$1 extends NoRollbackFlow {
    String __name__ = "get-avaliable-instance-types";
    final CreateEcsInstancePublicFlow flow;
    private final long cpuNum;
    private final EcsInstanceInventory ecs;
    private final long mem;
    private final CreateEcsInnerMsg msg;
    private final String regionId;

    CreateEcsInstancePublicFlow$1(CreateEcsInstancePublicFlow flow, String regionId, CreateEcsInnerMsg msg, long cpuNum, long mem, EcsInstanceInventory ecs) {
        this.flow = flow;
        this.regionId = regionId;
        this.msg = msg;
        this.cpuNum = cpuNum;
        this.mem = mem;
        this.ecs = ecs;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetAvailableInstanceTypeMsg gaimsg = new GetAvailableInstanceTypeMsg();
        gaimsg.setRegionId(this.regionId);
        gaimsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        // The long cpu count is narrowed to int for the message, so a value outside the int range
        // would wrap.
        gaimsg.setCpu(Long.valueOf(this.cpuNum).intValue());
        gaimsg.setMemory(this.mem);
        this.flow.bus.makeTargetServiceIdByResourceUuid(gaimsg, "aliyun.sdk", this.ecs.getUuid());
        // trigger is passed twice: once as the callback's backup, and once as the trigger the
        // reply resolves.
        this.flow.bus.send(gaimsg, new CreateEcsInstancePublicFlow$1$1(this, trigger, new AsyncBackup[0], this.cpuNum, this.mem, data, trigger));
    }
}
