/*
 * Returns the updated VPC user VPN gateway to the caller as an API event whose REST body is only
 * the inventory field. The example methods build a sample event with every inventory property
 * filled.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventory")
public class APIUpdateVpcUserVpnGatewayEvent extends APIEvent {

    /**
     * Null until setInventory is called, and the RestResponse annotation sends all REST output
     * through it.
     */
    private VpcUserVpnGatewayInventory inventory;

    public APIUpdateVpcUserVpnGatewayEvent() {
        super(null);
    }

    public APIUpdateVpcUserVpnGatewayEvent(String apiId) {
        super(apiId);
    }

    public VpcUserVpnGatewayInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcUserVpnGatewayInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Fixed strings and timestamps fill the sample, with uuid() supplying the identifiers.
     */
    public static APIUpdateVpcUserVpnGatewayEvent __example__(){
        APIUpdateVpcUserVpnGatewayEvent event = new APIUpdateVpcUserVpnGatewayEvent();
        VpcUserVpnGatewayInventory inventory = new VpcUserVpnGatewayInventory();
        inventory.setUuid(uuid());
        inventory.setAccountName("admin");
        inventory.setDataCenterUuid(uuid());
        inventory.setType(HybridType.aliyun);
        inventory.setGatewayId("gatway-id");
        inventory.setIp("203.0.113.10");
        inventory.setName("vpc");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        event.setInventory(inventory);
        return event;
    }

    /**
     * Returns the same sample as __example__, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }

}
