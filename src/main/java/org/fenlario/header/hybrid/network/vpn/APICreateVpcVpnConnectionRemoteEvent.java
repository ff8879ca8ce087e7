/*
 * Holds the result of creating a VPN connection as a single VpcVpnConnectionInventory, which the
 * RestResponse annotation names as the reply body. It answers APICreateVpcVpnConnectionRemoteMsg.
 * The constructors only pass the API id, or null, to APIEvent.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventory")
public class APICreateVpcVpnConnectionRemoteEvent extends APIEvent {

    private VpcVpnConnectionInventory inventory;

    public APICreateVpcVpnConnectionRemoteEvent() {
        super(null);
    }

    public APICreateVpcVpnConnectionRemoteEvent(String apiId) {
        super(apiId);
    }

    public VpcVpnConnectionInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcVpnConnectionInventory inventory) {
        this.inventory = inventory;
    }

    public static APICreateVpcVpnConnectionRemoteEvent __example__() {
        APICreateVpcVpnConnectionRemoteEvent event = new APICreateVpcVpnConnectionRemoteEvent();
        VpcVpnConnectionInventory inventory = new VpcVpnConnectionInventory();

        inventory.setUuid(uuid());
        inventory.setAccountName("admin");
        // Only the aliyun hybrid type is set. Unlike the user gateway sample, no data center uuid
        // is filled in.
        inventory.setType(HybridType.aliyun);

        inventory.setName("name");
        inventory.setDescription("description");

        inventory.setConnectionId("connection-id");
        inventory.setUserGatewayUuid(uuid());
        inventory.setVpnGatewayUuid(uuid());

        // The inventory calls the request's localCidr and remoteCidr localSubnet and remoteSubnet.
        // The sample leaves both empty.
        inventory.setLocalSubnet("");
        inventory.setRemoteSubnet("");

        // The linked configs appear by uuid. The request names these fields ikeConfUuid and
        // ipsecConfUuid, while the inventory uses ikeConfigUuid and ipsecConfigUuid.
        inventory.setIkeConfigUuid(uuid());
        inventory.setIpsecConfigUuid(uuid());

        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        event.setInventory(inventory);
        return event;
    }

    public static APIEvent __example___2() {
        return __example__();
    }
}
