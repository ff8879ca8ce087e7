/*
 * Returns the updated VPC VPN gateway to the caller as an API event whose REST body is only the
 * inventory field. The example methods build a sample with every gateway property, including
 * status and end date, filled.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventory")
public class APIUpdateVpcVpnGatewayEvent extends APIEvent {

    /**
     * Starts as an empty inventory, so getInventory returns an object even before setInventory is
     * called, unless it is later set to null.
     */
    private VpcVpnGatewayInventory inventory = new VpcVpnGatewayInventory();


    public VpcVpnGatewayInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcVpnGatewayInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateVpcVpnGatewayEvent() {
        super(null);
    }

    public APIUpdateVpcVpnGatewayEvent(String apiId) {
        super(apiId);
    }

    /**
     * The sample builds its own inventory and replaces the default one made by the field
     * initializer.
     */
    public static APIUpdateVpcVpnGatewayEvent __example__(){
        APIUpdateVpcVpnGatewayEvent event = new APIUpdateVpcVpnGatewayEvent();
        VpcVpnGatewayInventory inventory = new VpcVpnGatewayInventory();
        inventory.setUuid(uuid());
        inventory.setAccountName("admin");
        inventory.setType(HybridType.aliyun);
        inventory.setVpnGatewayId("get-way-id");
        inventory.setvSwitchUuid(uuid());
        inventory.setDescription("description");
        inventory.setName("name");
        inventory.setSpec("spec");
        inventory.setPublicIp("192.168.1.3");
        inventory.setStatus("Running");
        inventory.setBusinessStatus("");
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        inventory.setEndDate(new Timestamp(1510669257141L));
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
