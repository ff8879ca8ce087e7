/*
 * Handles the reply to the console password update. A failed reply posts a warning notification
 * that names the instance and the error's code and details, and a successful reply needs no
 * further work. Either way the callback calls trigger.next(), so a failed password change does not
 * fail the chain. run passes through the thread context before advice and the AsyncBackup around
 * advice, whose closure calls run_aroundBody0 with the reply.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.notification.N;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class StartEcsInstancePublicFlow$2$1 extends CloudBusCallBack {
    final StartEcsInstancePublicFlow$2 outer;
    private final FlowTrigger trigger;
    private final EcsInstanceInventory ecs;

    StartEcsInstancePublicFlow$2$1(StartEcsInstancePublicFlow$2 outer, AsyncBackup backup, AsyncBackup[] backups,
        EcsInstanceInventory ecs, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.ecs = ecs;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply handling runs inside the AsyncBackup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new StartEcsInstancePublicFlow$2$1$AjcClosure1(new Object[]
                {this, reply}));
    }

    static final void run_aroundBody0(StartEcsInstancePublicFlow$2$1 self, MessageReply reply) {
        // Unlike the start callback, neither outcome writes to the logger or changes the database.
        if (!reply.isSuccess()) {
            N.New(EcsInstanceVO.class, self.ecs.getUuid()).warn_(
                    "modify-ecs-[%s]-console-vnc-password-failed, due to [code: %s, details: %s]", new Object[]{self.ecs.getUuid(), reply.getError().getCode(), reply.getError().getDetails()});
        }

        self.trigger.next();
    }
}
