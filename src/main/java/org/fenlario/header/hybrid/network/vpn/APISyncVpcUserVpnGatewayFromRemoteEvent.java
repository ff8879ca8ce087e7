/*
 * Event returned by the user VPN gateway sync request, carrying the resulting
 * VpcUserVpnGatewayInventory list that the @RestResponse allTo attribute names. The list is
 * created empty and filled by appending through setInventories. __example__ builds a sample event
 * holding one gateway.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventories")
public class APISyncVpcUserVpnGatewayFromRemoteEvent extends APIEvent {
    private List<VpcUserVpnGatewayInventory> inventories = new ArrayList<>();

    public List<VpcUserVpnGatewayInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcUserVpnGatewayInventory> inventories) {
        // Appends to the existing list. Two calls with one item each leave two items, and a null
        // list throws NullPointerException.
        this.inventories.addAll(inventories);
    }

    /**
     * No-argument form passes a null apiId to APIEvent. __example__ uses it.
     */
    public APISyncVpcUserVpnGatewayFromRemoteEvent() {
        super(null);
    }

    public APISyncVpcUserVpnGatewayFromRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds one sample gateway with fresh uuids for itself and its data center, a sample address
     * and the current time for both dates, then copies it into the event's list.
     */
    public static APISyncVpcUserVpnGatewayFromRemoteEvent __example__() {
        APISyncVpcUserVpnGatewayFromRemoteEvent reply = new APISyncVpcUserVpnGatewayFromRemoteEvent();
        VpcUserVpnGatewayInventory i = new VpcUserVpnGatewayInventory();
        i.setUuid(uuid());
        i.setAccountName("admin");
        i.setDataCenterUuid(uuid());
        i.setType(HybridType.aliyun);
        i.setGatewayId("gatway-id");
        i.setIp("203.0.113.151");
        i.setName("vpc");
        i.setDescription("description");
        i.setCreateDate(new Timestamp(System.currentTimeMillis()));
        i.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        reply.setInventories(Arrays.asList(i));
        return reply;
    }
}
