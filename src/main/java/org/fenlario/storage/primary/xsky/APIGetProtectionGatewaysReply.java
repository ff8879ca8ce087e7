/*
 * A reply that adds a single list of ProtectionGatewayInventory entries to APIReply.
 */
package org.fenlario.storage.primary.xsky;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetProtectionGatewaysReply extends APIReply {
    /**
     * Starts as an empty ArrayList, so an unfilled reply returns an empty list rather than null;
     * the getter hands out this same list, and setGateways replaces the reference, null included.
     */
    private List<ProtectionGatewayInventory> gateways = new ArrayList<>();

    public List<ProtectionGatewayInventory> getGateways() {
        return gateways;
    }

    public void setGateways(List<ProtectionGatewayInventory> gateways) {
        this.gateways = gateways;
    }

    public static APIGetProtectionGatewaysReply __example__() {
        APIGetProtectionGatewaysReply msg = new APIGetProtectionGatewaysReply();
        return msg;
    }
}
