/*
 * Reply to the internal VPC sync, holding the resulting EcsVpcInventory list.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncEcsVpcInnerReply extends MessageReply {

    /**
     * Starts empty, so getInventories is non-null until setInventories replaces it.
     */
    private List<EcsVpcInventory> inventories = new ArrayList<>();

    public List<EcsVpcInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsVpcInventory> inventories) {
        this.inventories = inventories;
    }
}
