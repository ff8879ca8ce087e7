/*
 * Holds the result of creating a user VPN gateway: one VpcUserVpnGatewayInventory in one field,
 * which the RestResponse annotation names as what the REST reply maps to.
 * APICreateVpcUserVpnGatewayRemoteMsg names this class as its response class. The __example__
 * methods build a filled-in sample.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventory")
public class APICreateVpcUserVpnGatewayRemoteEvent extends APIEvent {

    private VpcUserVpnGatewayInventory inventory;

    /**
     * The no-argument constructor passes null as the API id. The other constructor ties the event
     * to the id of the call it answers.
     */
    public APICreateVpcUserVpnGatewayRemoteEvent() {
        super(null);
    }

    public APICreateVpcUserVpnGatewayRemoteEvent(String apiId) {
        super(apiId);
    }

    public VpcUserVpnGatewayInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcUserVpnGatewayInventory inventory) {
        this.inventory = inventory;
    }

    public static APICreateVpcUserVpnGatewayRemoteEvent __example__() {
        APICreateVpcUserVpnGatewayRemoteEvent event = new APICreateVpcUserVpnGatewayRemoteEvent();
        VpcUserVpnGatewayInventory inventory = new VpcUserVpnGatewayInventory();

        inventory.setUuid(uuid());
        inventory.setAccountName("admin");
        inventory.setDataCenterUuid(uuid());
        inventory.setType(HybridType.aliyun);

        inventory.setGatewayId("gatway-id");
        inventory.setIp("203.0.113.10");
        inventory.setName("vpc");
        inventory.setDescription("description");
        // Create and last-op dates come from two separate clock reads, so they can differ by a
        // millisecond.
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        event.setInventory(inventory);
        return event;
    }

    public static APIEvent __example___2() {
        return __example__();
    }
}
