/*
 * Internal reply that carries the hybrid EIP inventories produced by a sync.
 */
package org.fenlario.header.aliyun.network.eip;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.message.MessageReply;

public class SyncEipFromRemoteInnerReply extends MessageReply {
    /**
     * Starts as an empty list, so a reply with no results gives an empty list, not null, unless
     * setInventories is handed null.
     */
    List<HybridEipAddressInventory> inventories = new ArrayList<>();

    public List<HybridEipAddressInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HybridEipAddressInventory> inventories) {
        this.inventories = inventories;
    }
}
