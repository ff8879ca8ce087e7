/*
 * Reply that returns a single ECS instance inventory, null until setInventory is called.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.MessageReply;

public class CreateEcsInnerReply extends MessageReply {
    private EcsInstanceInventory inventory;

    public EcsInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsInstanceInventory inventory) {
        this.inventory = inventory;
    }
}
