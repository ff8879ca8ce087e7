/*
 * Reply holding ConnectionAccessPointInventory results. The list starts empty, so a reply that
 * nobody filled returns an empty list, and the setter stores the caller's list itself.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncAccessPointInnerReply extends MessageReply {
    List<ConnectionAccessPointInventory> inventories = new ArrayList<>();

    public List<ConnectionAccessPointInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ConnectionAccessPointInventory> inventories) {
        this.inventories = inventories;
    }
}
