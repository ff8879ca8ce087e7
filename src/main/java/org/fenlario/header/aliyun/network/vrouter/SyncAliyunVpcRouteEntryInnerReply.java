/*
 * Reply returning route-entry inventories. The list starts empty, so an unset reply yields no
 * entries rather than null. setInventories stores the passed list itself rather than copying it.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncAliyunVpcRouteEntryInnerReply extends MessageReply{
    private List<VpcVirtualRouteEntryInventory> inventories = new ArrayList<VpcVirtualRouteEntryInventory>();

    public List<VpcVirtualRouteEntryInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcVirtualRouteEntryInventory> inventories) {
        this.inventories = inventories;
    }
}
