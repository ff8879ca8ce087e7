/*
 * Reply callback that posts a warning when a console password update fails, without naming an
 * instance, and then advances its trigger whatever the outcome.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.notification.N;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class StartEcsInstancePublicFlow$3$1 extends CloudBusCallBack {
    final StartEcsInstancePublicFlow$3 outer;
    final FlowTrigger trigger;

    StartEcsInstancePublicFlow$3$1(StartEcsInstancePublicFlow$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
    {
        // Unlike the other callbacks, no thread context advice runs here and run is not wrapped in
        // around advice.
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    public void run(MessageReply reply)
    {
        // the done handler holds no ecs instance, so there is none to report on
        if (!reply.isSuccess()) {
            // The notification's resource uuid and its first format argument are both null, so the
            // warning text shows no instance.
            N.New(EcsInstanceVO.class, (String) null).warn_(
                    "modify-ecs-[%s]-console-vnc-password-failed, due to [code: %s, details: %s]", new Object[]{null, reply.getError().getCode(), reply.getError().getDetails()});
        }

        this.trigger.next();
    }
}
