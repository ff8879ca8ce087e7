/*
 * Reply holding EcsInstanceInventory entries in a package-visible list that starts empty;
 * setInventories replaces the list rather than appending.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncEcsInstanceInnerReply extends MessageReply {
    List<EcsInstanceInventory> inventories = new ArrayList<>();

    public List<EcsInstanceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsInstanceInventory> inventories) {
        this.inventories = inventories;
    }
}
