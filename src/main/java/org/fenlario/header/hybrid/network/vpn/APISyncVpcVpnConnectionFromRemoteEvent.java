/*
 * Event returned by the VPN connection sync request, carrying a VpcVpnConnectionInventory list
 * that the @RestResponse allTo attribute names. The list starts empty and grows only by appending
 * through setInventories. The constructors pass either a null or a given apiId to APIEvent.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventories")
public class APISyncVpcVpnConnectionFromRemoteEvent extends APIEvent {
    private List<VpcVpnConnectionInventory> inventories = new ArrayList<>();

    public List<VpcVpnConnectionInventory> getInventories() {
        return inventories;
    }

    /**
     * Copies the given items onto the end of the current list. Repeated calls accumulate, and a
     * null argument throws NullPointerException.
     */
    public void setInventories(List<VpcVpnConnectionInventory> inventories) {
        this.inventories.addAll(inventories);
    }

    /**
     * Passes a null apiId to APIEvent. The sample builder relies on this form.
     */
    public APISyncVpcVpnConnectionFromRemoteEvent() {
        super(null);
    }

    public APISyncVpcVpnConnectionFromRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Fills one sample connection with fresh uuids for itself, both gateways and both configs,
     * empty local and remote subnets and current timestamps, then returns the event created at the
     * start.
     */
    public static APISyncVpcVpnConnectionFromRemoteEvent __example__() {
        APISyncVpcVpnConnectionFromRemoteEvent msg = new APISyncVpcVpnConnectionFromRemoteEvent();

        VpcVpnConnectionInventory inventory = new VpcVpnConnectionInventory();
        inventory.setUuid(uuid());
        inventory.setAccountName("admin");
        inventory.setType(HybridType.aliyun);
        inventory.setName("name");
        inventory.setDescription("description");
        inventory.setConnectionId("connection-id");
        inventory.setUserGatewayUuid(uuid());
        inventory.setVpnGatewayUuid(uuid());
        inventory.setLocalSubnet("");
        inventory.setRemoteSubnet("");
        inventory.setIkeConfigUuid(uuid());
        inventory.setIpsecConfigUuid(uuid());
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        return msg;
    }
}
