/*
 * Carries the result of a hybrid EIP update back to the caller as an API event whose REST body is
 * the inventory field alone. The apiId constructor ties the event to its request, and the example
 * methods build a filled sample event.
 */
package org.fenlario.header.hybrid.network.eip;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventory")
public class APIUpdateHybridEipEvent extends APIEvent {
    /**
     * Stays null until setInventory is called, and the RestResponse annotation maps all REST
     * output to this field.
     */
    private HybridEipAddressInventory inventory;
    public APIUpdateHybridEipEvent() {
        super(null);
    }

    public APIUpdateHybridEipEvent(String apiId) {
        super(apiId);
    }

    public HybridEipAddressInventory getInventory() {
        return inventory;
    }

    public void setInventory(HybridEipAddressInventory inventory) {
        this.inventory = inventory;
    }


    /**
     * Every field is set from a fixed value or uuid(), with the allocate resource type left null,
     * so the sample shows each inventory property.
     */
    public static APIUpdateHybridEipEvent __example__() {
        APIUpdateHybridEipEvent eipEvent = new APIUpdateHybridEipEvent();
        HybridEipAddressInventory inventory = new HybridEipAddressInventory();
        inventory.setUuid(uuid());
        inventory.setName("test");
        inventory.setStatus(HybridEipStatus.InUse);
        inventory.setBandWidth("2");
        inventory.setAllocateResourceType(null);
        inventory.setAllocateResourceUuid(uuid());
        inventory.setDataCenterUuid(uuid());
        inventory.setEipId("eip-bp1u81qlgnsuo2lmkzp79");
        inventory.setDescription("description");
        inventory.setEipAddress("203.0.113.10");
        inventory.setEipType(HybridType.aliyun);
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        eipEvent.setInventory(inventory);
        return eipEvent;
    }

    /**
     * Returns the same sample as __example__, typed as the base APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }

}
