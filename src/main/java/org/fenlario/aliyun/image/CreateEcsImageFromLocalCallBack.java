/*
 * Turns the reply to an internal create-image request into the API event, setting the reply's
 * inventory or its error, then publishes it.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageEvent;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class CreateEcsImageFromLocalCallBack extends CloudBusCallBack {
    @Override
    public void run(MessageReply reply) {
        if(reply.isSuccess()) {
            CreateEcsImageInnerReply rly = reply.castReply();
            evt.setInventory(rly.getInventory());
            // The inventory uuid is only read on the success branch, where the reply has been cast
            // to CreateEcsImageInnerReply.
            EcsImageManagerImpl.logger.debug(String.format("Create ecs image: %s succeed!",rly.getInventory().getUuid()));
        } else {
            evt.setError(reply.getError());
        }
        // Publishing sits outside the if, so the API event goes out on both branches, carrying
        // either the inventory or the error.
        manager.bus.publish(evt);
    }

    private final APICreateEcsImageFromLocalImageEvent evt;
    final EcsImageManagerImpl manager;

    CreateEcsImageFromLocalCallBack(EcsImageManagerImpl manager, AsyncBackup parent, AsyncBackup[] backups, APICreateEcsImageFromLocalImageEvent evt) {
        super(parent, backups);
        this.manager = manager;
        this.evt = evt;
    }
}
