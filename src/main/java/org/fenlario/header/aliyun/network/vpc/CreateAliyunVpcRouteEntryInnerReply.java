/*
 * Reply to the internal route-entry creation, carrying the entry as a
 * VpcVirtualRouteEntryInventory. The inventory stays null unless the handler sets it.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.message.MessageReply;

public class CreateAliyunVpcRouteEntryInnerReply extends MessageReply {
    private VpcVirtualRouteEntryInventory inventory;

    public VpcVirtualRouteEntryInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcVirtualRouteEntryInventory inventory) {
        this.inventory = inventory;
    }
}
