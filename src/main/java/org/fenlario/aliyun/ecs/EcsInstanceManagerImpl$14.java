/*
 * Callback for a start, stop or reboot request on an ECS instance. When the bus reply succeeds, it
 * reloads the instance record by the message's UUID, sets the stored status to match the action,
 * writes the record back through the outer manager's dbf and signals the completion. A failed
 * reply's error goes to the completion unchanged. run applies SetThreadContextAspect and then
 * hands a closure over this callback and the reply to AsyncBackupAspect's around advice, which
 * leads to run_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.EcsInstanceConstant;
import org.fenlario.header.aliyun.ecs.EcsInstanceMessage;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$14 extends CloudBusCallBack {
    final EcsInstanceManagerImpl this$0;
    private final EcsInstanceMessage val$msg;
    private final String val$action;
    private final Completion val$completion;

    EcsInstanceManagerImpl$14(EcsInstanceManagerImpl this$0,
                                     AsyncBackup backup, AsyncBackup[] backups,
                                     EcsInstanceMessage msg, String action, Completion completion) {
        super(backup, backups);
        this.this$0 = this$0;
        val$msg = msg;
        val$action = action;
        val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new EcsInstanceManagerImpl$14$AjcClosure1(args));
    }

    static final void run_aroundBody0(EcsInstanceManagerImpl$14 self, MessageReply reply) {
       if (reply.isSuccess()) {
            // The loaded record is used without a check, so an instance row with this UUID must
            // exist when the reply arrives.
            EcsInstanceVO evo = (EcsInstanceVO) self.this$0.dbf.findByUuid(self.val$msg.getEcsInstanceUuid(), EcsInstanceVO.class);
            // The action is compared with each EcsAction constant's toString, and it must be
            // non-null. For example, an action equal to START_ACTION's string sets RUNNING. An
            // action that matches none of the three leaves the status as loaded, but the row is
            // still updated.
            if (self.val$action.equals(EcsInstanceConstant.EcsAction.STOP_ACTION.toString())) {
                evo.setEcsStatus(EcsStatus.STOPPED);
            } else if (self.val$action.equals(EcsInstanceConstant.EcsAction.REBOOT_ACTION.toString())
                    || self.val$action.equals(EcsInstanceConstant.EcsAction.START_ACTION.toString())) {
                evo.setEcsStatus(EcsStatus.RUNNING);
            }

            self.this$0.dbf.update(evo);

            self.val$completion.success();
        } else {
            self.val$completion.fail(reply.getError());
        }
    }
}
