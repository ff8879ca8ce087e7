/*
 * Reply for the local IKE configuration query, holding the matching VpcVpnIkeConfigInventory
 * entries. The whole response maps to the inventories list, which starts empty rather than null.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryVpcIkeConfigFromLocalReply extends APIQueryReply {
    /**
     * Starts empty, so a reply that never had its setter called still serializes an empty list.
     */
    private List<VpcVpnIkeConfigInventory> inventories = new ArrayList<>();

    public List<VpcVpnIkeConfigInventory> getInventories() {
        return inventories;
    }

    /**
     * Appends to the current list instead of replacing it: calling this with two lists of 1 and 2
     * items gives 3. A null argument makes addAll throw NullPointerException.
     */
    public void setInventories(List<VpcVpnIkeConfigInventory> inventories) {
        this.inventories.addAll(inventories);
    }

    /**
     * Sample reply with one inventory filled with sample IKE values.
     */
    public static APIQueryVpcIkeConfigFromLocalReply __example__() {
        APIQueryVpcIkeConfigFromLocalReply reply = new APIQueryVpcIkeConfigFromLocalReply();

        VpcVpnIkeConfigInventory inventory = new VpcVpnIkeConfigInventory();

        inventory.setUuid(uuid());
        inventory.setAccountName("admin");
        inventory.setName("vpn-ike-conf");
        inventory.setPfs("disabled");
        inventory.setPsk("");
        inventory.setVersion("ikev1");
        inventory.setMode("main");
        inventory.setEncodeAlgorithm("3des");
        inventory.setAuthAlgorithm("md5");
        inventory.setLifetime(60);
        inventory.setLocalIp("192.168.1.3");
        inventory.setRemoteIp("10.12.3.2");
        inventory.setDescription("description");
        // The two timestamps come from separate currentTimeMillis calls, so they may be a
        // millisecond apart.
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        reply.setInventories(Arrays.asList(inventory));
        return reply;
    }
}
