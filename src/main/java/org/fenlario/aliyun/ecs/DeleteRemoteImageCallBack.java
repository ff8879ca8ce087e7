/*
 * Handles the reply to the remote ECS image delete. On success it removes the local EcsImageVO row
 * by the image uuid and advances the chain; otherwise it fails the chain with the reply's error,
 * which hands control to RollbackErrorHandler.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteRemoteImageCallBack extends CloudBusCallBack {
    private final FlowTrigger trigger;
    private final EcsImageInventory image;
    final DeleteRemoteImageFlow owner;

    DeleteRemoteImageCallBack(FlowTrigger trigger, DeleteRemoteImageFlow owner, FlowTrigger trigger1) {
        super(trigger);
        this.owner = owner;
        this.image = owner.image;
        this.trigger = trigger1;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            owner.flow.dbf.removeByPrimaryKey(image.getUuid(), EcsImageVO.class);
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
