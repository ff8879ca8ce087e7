/*
 * First inner chain step: it builds an UpdateEcsInstanceStatusMsg that asks for the start action
 * on the cloud instance id, in the resolved region and for the account. It routes the message to
 * the "aliyun.sdk" service keyed by the inventory uuid and sends it with a reply callback. The
 * step ends only when that callback calls trigger.next(), and it has no rollback.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.EcsInstanceConstant;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

    class StartEcsInstancePublicFlow$1 extends NoRollbackFlow {
        String __name__;
        final StartEcsInstancePublicFlow flow;
        private final EcsInstanceInventory ecs;
        private final String regionId;
        private final String accountUuid;

        StartEcsInstancePublicFlow$1(StartEcsInstancePublicFlow flow, EcsInstanceInventory ecs, String regionId,
            String accountUuid) {
            this.flow = flow;
            this.ecs = ecs;
            this.regionId = regionId;
            this.accountUuid = accountUuid;
            // The name embeds the inventory uuid; for uuid "abc" it becomes
            // "start-ecs-instance-abc".
            __name__ = String.format("start-ecs-instance-%s", ecs.getUuid());
        }

        public void run(final FlowTrigger trigger, final Map data) {
            UpdateEcsInstanceStatusMsg semsg = new UpdateEcsInstanceStatusMsg();
            semsg.setRegionId(this.regionId);
            semsg.setAccountUuid(this.accountUuid);
            semsg.setEcsId(this.ecs.getEcsInstanceId());
            semsg.setAction(EcsInstanceConstant.EcsAction.START_ACTION.toString());
            this.flow.bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.sdk", this.ecs.getUuid());

            // The trigger is passed both as the callback's backup and as the trigger it advances,
            // and data is passed so that the callback can write "started".
            this.flow.bus.send(semsg,
                    new StartEcsInstancePublicFlow$1$1(this, trigger, new AsyncBackup[0], this.ecs, data, trigger));
        }
    }
