package org.fenlario.header.aliyun.network.group;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

/**
 * Reply carrying EcsSecurityGroupInventory views. The list starts empty, so getInventories returns
 * non-null unless setInventories is given null.
 */
public class SyncEcsSecurityGroupInnerReply extends MessageReply {
    private List<EcsSecurityGroupInventory> inventories = new ArrayList<>();

    public List<EcsSecurityGroupInventory> getInventories() {
        return inventories;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up here.
     */
    public void setInventories(List<EcsSecurityGroupInventory> inventories) {
        this.inventories = inventories;
    }
}
