/*
 * Reply holding VirtualBorderRouterInventory results under the field and accessor name inventoies.
 * The list starts empty, and the setter replaces it with the caller's list.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncVirtualBorderRouterInnerReply extends MessageReply {
    List<VirtualBorderRouterInventory> inventoies = new ArrayList<>();

    public List<VirtualBorderRouterInventory> getInventoies() {
        return inventoies;
    }

    public void setInventoies(List<VirtualBorderRouterInventory> inventoies) {
        this.inventoies = inventoies;
    }
}
