/*
 * Processes a reply to an instance status update. A failure is logged and posted as a warning. A
 * running status is saved as EcsStatus.RUNNING and marks "started" in the held data map, and any
 * other status produces a not-finished warning. The callback always calls trigger.next() at the
 * end. run executes its body directly, without the thread context and AsyncBackup advice that the
 * other callbacks pass through.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.notification.N;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Reply callback with the same status handling as the start step's callback, bound to the error
 * handler's data map and trigger and to the ecs instance it reports on.
 */
class StartEcsInstancePublicFlow$4$1 extends CloudBusCallBack {
    /**
     * Receives "started" = "true" only when the reply reports a running status.
     */
    final Map data;
    final FlowTrigger trigger;
    final StartEcsInstancePublicFlow$4 outer;
    private final EcsInstanceInventory ecs;

    StartEcsInstancePublicFlow$4$1(StartEcsInstancePublicFlow$4 outer, AsyncBackup backup, AsyncBackup[] backups,
        EcsInstanceInventory ecs, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.ecs = ecs;
        this.data = data;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            StartEcsInstancePublicFlow.logger.warn(reply.getError().getCode());
            StartEcsInstancePublicFlow.logger.warn(reply.getError().getDetails());

            N.New(EcsInstanceVO.class, this.ecs.getUuid()).warn_(
                    "ecs instance [%s] start failed, due to: [code: %s, details: %s]", new Object[]{this.ecs.getUuid(), reply.getError().getCode(), reply.getError().getDetails()});
        } else {
            UpdateEcsInstanceStatusReply rpl = (UpdateEcsInstanceStatusReply)reply.castReply();
            // The compare ignores case; a status such as "stopped" warns and leaves both the
            // database row and the data map unchanged.
            if (!rpl.getStatus().equalsIgnoreCase("running")) {
                N.New(EcsInstanceVO.class, this.ecs.getUuid()).warn_(
                        "ecs instance [%s] start isn't finish, status is still [%s]", new Object[]{this.ecs.getUuid(), rpl.getStatus()});
            } else {
                // The row is looked up by the inventory uuid, then updateAndRefresh saves the new
                // status.
                EcsInstanceVO evo = (EcsInstanceVO)this.outer.flow.dbf.findByUuid(this.ecs.getUuid(),EcsInstanceVO.class);
                evo.setEcsStatus(EcsStatus.RUNNING);
                this.outer.flow.dbf.updateAndRefresh(evo);

                this.data.put("started", "true");
            }
        }
        // next() runs even after a failed reply, so this callback never reports a failure to its
        // trigger.
        this.trigger.next();
    }
}
