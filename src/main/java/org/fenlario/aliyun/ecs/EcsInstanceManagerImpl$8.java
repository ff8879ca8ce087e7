/*
 * Handles the bus reply to a request made while updating an ECS instance. run applies the
 * thread-context before advice and then reaches run_aroundBody0 through the async backup around
 * advice. On a successful reply the body copies the requested changes from the API message onto
 * the instance record and persists it. It then attaches an inventory built from that record to the
 * event and signals the completion. On a failed reply it passes the reply's error to the
 * completion instead.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceEvent;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$8 extends org.fenlario.core.cloudbus.CloudBusCallBack {
    @Override
    public void run(final org.fenlario.header.message.MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup advice through the closure
        Object[] args = new Object[] {this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new EcsInstanceManagerImpl$8$AjcClosure1(args));
    }

    /**
     * Each Optional.of(msg).map(getter).ifPresent step copies a field only when the getter returns
     * non-null, so omitted fields keep their stored values. For example, a message with name
     * "web-1" and a null description and password changes only the name. Optional.of itself throws
     * if msg is null.
     */
    static final void run_aroundBody0(EcsInstanceManagerImpl$8 self, MessageReply reply) {
        if (reply.isSuccess()) {
            java.util.Optional.of(self.msg)
                    .map(org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg::getDescription)
                    .ifPresent((value)-> self.evo.setDescription(value));
            java.util.Optional.of(self.msg)
                    .map(org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg::getName)
                    .ifPresent((value)-> self.evo.setName(value));
            java.util.Optional.of(self.msg)
                    .map(org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg::getPassword)
                    .ifPresent((value)-> self.evo.setEcsInstanceRootPassword(value));
            // The edited record is saved before the inventory is taken from evo and before the
            // completion is notified.
            self.impl.dbf.updateAndRefresh(self.evo);
            self.evt.setInventory(org.fenlario.header.aliyun.ecs.EcsInstanceInventory.valueOf(self.evo));
            self.completion.success();
        } else {
            self.completion.fail(reply.getError());
        }
    }

    final org.fenlario.aliyun.ecs.EcsInstanceManagerImpl impl;
    private final org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg msg;
    private final org.fenlario.header.aliyun.ecs.EcsInstanceVO evo;
    private final org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceEvent evt;
    private final org.fenlario.header.core.Completion completion;

    EcsInstanceManagerImpl$8(EcsInstanceManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIUpdateEcsInstanceMsg msg, EcsInstanceVO evo, APIUpdateEcsInstanceEvent evt, Completion completion) {
        super(backup, backups);
        this.impl = impl;
        this.msg = msg;
        this.evo = evo;
        this.evt = evt;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
