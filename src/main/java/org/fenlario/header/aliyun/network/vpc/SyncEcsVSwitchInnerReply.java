/*
 * Reply to the internal vSwitch sync, holding the resulting EcsVSwitchInventory list.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncEcsVSwitchInnerReply extends MessageReply {

    /**
     * Package-private and starts empty, so a reply whose list is never set returns an empty list
     * rather than null.
     */
    List<EcsVSwitchInventory> inventories = new ArrayList<>();

    public List<EcsVSwitchInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsVSwitchInventory> inventories) {
        this.inventories = inventories;
    }
}
