/*
 * MessageReply that carries one EcsImageInventory. Unlike the API event holding the same type, it
 * has no REST annotation.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.message.MessageReply;

public class CreateEcsImageInnerReply extends MessageReply {
    private EcsImageInventory inventory;

    public EcsImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsImageInventory inventory) {
        this.inventory = inventory;
    }
}
