/*
 * Internal reply carrying the synced VpcUserVpnGatewayInventory list. It starts as an empty
 * ArrayList.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncVpcUserVpnGatewayInnerReply extends MessageReply {
    private List<VpcUserVpnGatewayInventory> inventories = new ArrayList<>();

    public List<VpcUserVpnGatewayInventory> getInventories() {
        return inventories;
    }

    /**
     * Replaces the stored reference with the caller's list. Passing null leaves getInventories
     * returning null.
     */
    public void setInventories(List<VpcUserVpnGatewayInventory> inventories) {
        this.inventories = inventories;
    }
}
