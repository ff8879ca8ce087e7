/*
 * Holds the result of a local query for VPN gateway records as a list of VpcVpnGatewayInventory
 * entries, which the @RestResponse allTo attribute names. The list starts empty and only grows
 * through setInventories. __example__ builds a one-entry sample reply.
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
public class APIQueryVpcVpnGatewayFromLocalReply extends APIQueryReply {
    private List<VpcVpnGatewayInventory> inventories = new ArrayList<>();

    public List<VpcVpnGatewayInventory> getInventories() {
        return inventories;
    }

    /**
     * Adds the given items to the reply's own ArrayList rather than keeping the caller's list.
     * Repeated calls accumulate, and null throws NullPointerException.
     */
    public void setInventories(List<VpcVpnGatewayInventory> inventories) {
        this.inventories.addAll(inventories);
    }

    /**
     * Fills one sample inventory with fresh uuids and the current time for its create, last-op and
     * end dates. Because setInventories copies that single element, the reply does not hold on to
     * the fixed-size Arrays.asList view.
     */
    public static APIQueryVpcVpnGatewayFromLocalReply __example__() {
        APIQueryVpcVpnGatewayFromLocalReply reply = new APIQueryVpcVpnGatewayFromLocalReply();
        VpcVpnGatewayInventory i = new VpcVpnGatewayInventory();
        i.setUuid(uuid());
        i.setAccountName("admin");
        i.setType(HybridType.aliyun);
        i.setVpnGatewayId("get-way-id");
        i.setvSwitchUuid(uuid());
        i.setDescription("description");
        i.setName("name");
        i.setSpec("spec");
        i.setPublicIp("192.168.1.3");
        i.setStatus("Running");
        i.setBusinessStatus("");
        i.setCreateDate(new Timestamp(System.currentTimeMillis()));
        i.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        i.setEndDate(new Timestamp(System.currentTimeMillis()));
        reply.setInventories(Arrays.asList(i));
        return reply;
    }
}
