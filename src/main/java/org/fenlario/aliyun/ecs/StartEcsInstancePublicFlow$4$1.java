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
 * Reply callback with the same status handling as the start step's callback, but bound to the
 * error handler's data map and trigger instead of an ecs instance.
 */
class StartEcsInstancePublicFlow$4$1 extends CloudBusCallBack {
    final Map data;
    final FlowTrigger trigger;
    final StartEcsInstancePublicFlow$4 outer;

    StartEcsInstancePublicFlow$4$1(StartEcsInstancePublicFlow$4 outer, AsyncBackup backup, AsyncBackup[] backups,
        Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.data = data;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        // the error handler holds no ecs instance, so there is none to report on
        if (!reply.isSuccess()) {
            StartEcsInstancePublicFlow.logger.warn(reply.getError().getCode());
            StartEcsInstancePublicFlow.logger.warn(reply.getError().getDetails());

            N.New(EcsInstanceVO.class, ((EcsInstanceInventory)null).getUuid()).warn_(
                    "ecs instance [%s] start failed, due to: [code: %s, details: %s]", new Object[]{((EcsInstanceInventory)null).getUuid(), reply.getError().getCode(), reply.getError().getDetails()});
        } else {
            UpdateEcsInstanceStatusReply rpl = (UpdateEcsInstanceStatusReply)reply.castReply();
            if (!rpl.getStatus().equalsIgnoreCase("running")) {
                N.New(EcsInstanceVO.class, ((EcsInstanceInventory)null).getUuid()).warn_(
                        "ecs instance [%s] start isn't finish, status is still [%s]", new Object[]{((EcsInstanceInventory)null).getUuid(), rpl.getStatus()});
            } else {
                EcsInstanceVO evo = (EcsInstanceVO)this.outer.flow.dbf.findByUuid(((EcsInstanceInventory)null).getUuid(),EcsInstanceVO.class);
                evo.setEcsStatus(EcsStatus.RUNNING);
                this.outer.flow.dbf.updateAndRefresh(evo);

                this.data.put("started", "true");
            }
        }
        // Every branch that returns normally ends by advancing the held trigger.
        this.trigger.next();
    }
}
