/*
 * Reply returning virtual-router inventories. The list is initialized empty, so callers can read
 * it or append to it without a null check. setInventories replaces it with the caller's own list
 * reference.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncAliyunVirtualRouterInnerReply extends MessageReply{
    private List<VpcVirtualRouterInventory> inventories = new ArrayList<VpcVirtualRouterInventory>();

    public List<VpcVirtualRouterInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcVirtualRouterInventory> inventories) {
        this.inventories = inventories;
    }
}
