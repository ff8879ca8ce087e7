/*
 * Event returned by the VPN gateway sync request, carrying a VpcVpnGatewayInventory list that the
 * @RestResponse allTo attribute names. The list starts empty and grows only by appending through
 * setInventories. __example__ fills it with one sample gateway.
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
public class APISyncVpcVpnGatewayFromRemoteEvent extends APIEvent {
    private List<VpcVpnGatewayInventory> inventories = new ArrayList<>();

    public List<VpcVpnGatewayInventory> getInventories() {
        return inventories;
    }

    /**
     * Adds the items after those already present instead of replacing the list. A null argument
     * throws NullPointerException from ArrayList.addAll.
     */
    public void setInventories(List<VpcVpnGatewayInventory> inventories) {
        this.inventories.addAll(inventories);
    }

    /**
     * Passes a null apiId to APIEvent. It is used by __example__.
     */
    public APISyncVpcVpnGatewayFromRemoteEvent() {
        super(null);
    }

    public APISyncVpcVpnGatewayFromRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Gives the sample gateway fresh uuids, a sample public address, a Running status, an empty
     * business status and the current time for all three dates, then copies it into the event.
     */
    public static APISyncVpcVpnGatewayFromRemoteEvent __example__() {
        APISyncVpcVpnGatewayFromRemoteEvent event = new APISyncVpcVpnGatewayFromRemoteEvent();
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
        event.setInventories(Arrays.asList(i));

        return event;
    }
}
