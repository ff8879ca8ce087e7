/*
 * Reply event for a VSwitch update. It holds the updated switch as inventory, which the
 * RestResponse annotation maps into the REST body. __example__ returns a sample built on the
 * no-argument constructor, so its apiId is null.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateEcsVSwitchEvent extends APIEvent {
    private EcsVSwitchInventory inventory;

    public EcsVSwitchInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsVSwitchInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateEcsVSwitchEvent() {
        super(null);
    }

    /**
     * Used when the event answers a specific API call; apiId is handed unchanged to APIEvent.
     */
    public APIUpdateEcsVSwitchEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds a sample switch with fixed values: two available addresses, status "Running", ids
     * from the inherited uuid() helper and one timestamp for both creation and last operation.
     */
    public static APIUpdateEcsVSwitchEvent __example__() {
        APIUpdateEcsVSwitchEvent event = new APIUpdateEcsVSwitchEvent();
        EcsVSwitchInventory inventory = new EcsVSwitchInventory();
        inventory.setAvailableIpAddressCount(2);
        inventory.setEcsVpcUuid(uuid());
        inventory.setIdentityZoneUuid(uuid());
        inventory.setUuid(uuid());
        inventory.setStatus("Running");
        inventory.setCidrBlock("");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        event.setInventory(inventory);
        return event;
    }

}
