/*
 * Event answering a VPN connection update, carrying a single VpcVpnConnectionInventory that the
 * @RestResponse allTo attribute names. Unlike the list-based events, the setter stores the given
 * object directly. __example__ builds a sample with one connection.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventory")
public class APIUpdateVpcVpnConnectionRemoteEvent extends APIEvent {
    /**
     * Package-private and null until setInventory is called.
     */
    VpcVpnConnectionInventory inventory;

    public VpcVpnConnectionInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcVpnConnectionInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Passes a null apiId to APIEvent. __example__ uses this constructor.
     */
    public APIUpdateVpcVpnConnectionRemoteEvent() {
        super(null);
    }

    public APIUpdateVpcVpnConnectionRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Fills one connection with fresh uuids for itself, both gateways and both configs, empty
     * subnets and current timestamps, then stores that same object in the event.
     */
    public static APIUpdateVpcVpnConnectionRemoteEvent __example__() {
        APIUpdateVpcVpnConnectionRemoteEvent event = new APIUpdateVpcVpnConnectionRemoteEvent();
        VpcVpnConnectionInventory i = new VpcVpnConnectionInventory();
        i.setUuid(uuid());
        i.setAccountName("admin");
        i.setType(HybridType.aliyun);
        i.setName("name");
        i.setDescription("description");
        i.setConnectionId("connection-id");
        i.setUserGatewayUuid(uuid());
        i.setVpnGatewayUuid(uuid());
        i.setLocalSubnet("");
        i.setRemoteSubnet("");
        i.setIkeConfigUuid(uuid());
        i.setIpsecConfigUuid(uuid());
        i.setCreateDate(new Timestamp(System.currentTimeMillis()));
        i.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory(i);
        return event;
    }
}
