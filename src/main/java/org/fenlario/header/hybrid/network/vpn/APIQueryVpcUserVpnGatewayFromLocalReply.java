/*
 * Reply for the local user VPN gateway query; the response maps to the inventories list of
 * VpcUserVpnGatewayInventory, which starts empty.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventories")
public class APIQueryVpcUserVpnGatewayFromLocalReply extends APIQueryReply {
    /**
     * Never null after construction; an unset reply yields an empty list.
     */
    private List<VpcUserVpnGatewayInventory> inventories = new ArrayList<>();

    public List<VpcUserVpnGatewayInventory> getInventories() {
        return inventories;
    }

    /**
     * Appends rather than replaces: one call with 3 items after another with 2 leaves 5. Passing
     * null throws NullPointerException from addAll.
     */
    public void setInventories(List<VpcUserVpnGatewayInventory> inventories) {
        this.inventories.addAll(inventories);
    }

    /**
     * Sample reply with one gateway inventory whose type is HybridType.aliyun.
     */
    public static APIQueryVpcUserVpnGatewayFromLocalReply __example__() {
        APIQueryVpcUserVpnGatewayFromLocalReply reply = new APIQueryVpcUserVpnGatewayFromLocalReply();

        VpcUserVpnGatewayInventory inventory = new VpcUserVpnGatewayInventory();
        inventory.setUuid(uuid());
        inventory.setAccountName("admin");
        // The data center uuid comes from a second uuid() call, separate from the gateway's own
        // uuid.
        inventory.setDataCenterUuid(uuid());
        inventory.setType(HybridType.aliyun);
        inventory.setGatewayId("gatway-id");
        inventory.setIp("203.0.113.151");
        inventory.setName("vpc");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        reply.setInventories(Arrays.asList(inventory));
        return reply;
    }
}
