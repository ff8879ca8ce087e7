/*
 * Internal reply carrying the synced VpcVpnGatewayInventory list. It starts as an empty ArrayList.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncVpcVpnGatewayInnerReply extends MessageReply {
    private List<VpcVpnGatewayInventory> inventories = new ArrayList<>();

    public List<VpcVpnGatewayInventory> getInventories() {
        return inventories;
    }

    /**
     * Stores the caller's list itself rather than copying it. A null argument makes the getter
     * return null.
     */
    public void setInventories(List<VpcVpnGatewayInventory> inventories) {
        this.inventories = inventories;
    }
}
