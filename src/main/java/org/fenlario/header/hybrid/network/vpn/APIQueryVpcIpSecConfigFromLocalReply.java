/*
 * Reply for the local IPsec configuration query; the response maps as a whole to the inventories
 * list of VpcVpnIpSecConfigInventory.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryVpcIpSecConfigFromLocalReply extends APIQueryReply {
    /**
     * Starts as an empty ArrayList, so it is never null unless replaced by reflection.
     */
    private List<VpcVpnIpSecConfigInventory> inventories = new ArrayList<>();

    public List<VpcVpnIpSecConfigInventory> getInventories() {
        return inventories;
    }

    /**
     * Adds to what is already held: two calls with one item each leave two entries. A null
     * argument throws NullPointerException from addAll.
     */
    public void setInventories(List<VpcVpnIpSecConfigInventory> inventories) {
        this.inventories.addAll(inventories);
    }

    /**
     * Sample reply with a single IPsec inventory; the create and last-op timestamps are read
     * separately and may differ slightly.
     */
    public static APIQueryVpcIpSecConfigFromLocalReply __example__() {
        APIQueryVpcIpSecConfigFromLocalReply reply = new APIQueryVpcIpSecConfigFromLocalReply();

        VpcVpnIpSecConfigInventory inventory = new VpcVpnIpSecConfigInventory();
        inventory.setUuid(uuid());
        inventory.setAccountName("admin");
        inventory.setName("name");
        inventory.setEncodeAlgorithm("3des");
        inventory.setAuthAlgorithm("md5");
        inventory.setPfs("disabled");
        inventory.setLifetime(60);
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        reply.setInventories(Arrays.asList(inventory));
        return reply;
    }
}
