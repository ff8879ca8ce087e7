/*
 * API event returned after an ECS image is updated, carrying the image's EcsImageInventory as the
 * REST response body. __example__ builds a sample event filled with the same kind of values as the
 * create-image event.
 */
package org.fenlario.header.aliyun.image;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateEcsImageEvent extends APIEvent {

    EcsImageInventory inventory;

    public EcsImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsImageInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateEcsImageEvent() {
    }

    /**
     * Passes the id of the API call being answered to APIEvent.
     */
    public APIUpdateEcsImageEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds the sample inventory with fresh uuid() values for the uuid fields and fixed values
     * elsewhere.
     */
    public static APIUpdateEcsImageEvent __example__() {
        APIUpdateEcsImageEvent event = new APIUpdateEcsImageEvent();
        EcsImageInventory inventory = new EcsImageInventory();

        inventory.setUuid(uuid());
        inventory.setLocalImageUuid(uuid());
        inventory.setEcsImageId("xxx");
        inventory.setEcsImageSize(6312136L);
        inventory.setDescription("description");
        inventory.setDataCenterUuid(uuid());
        inventory.setPlatform("Linux");
        inventory.setType("type");
        inventory.setOssMd5Sum(uuid());
        inventory.setFormat("format");
        // Both dates are built from the same fixed millisecond value.
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        event.setInventory(inventory);
        return event;
    }
}
