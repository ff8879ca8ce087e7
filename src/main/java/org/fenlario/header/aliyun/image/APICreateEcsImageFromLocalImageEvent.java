/*
 * Carries the result of creating an ECS image from a local image. The result is one
 * EcsImageInventory, and the RestResponse annotation maps that whole object into the REST body
 * under "inventory". The __example__ factory builds a filled sample event.
 */
package org.fenlario.header.aliyun.image;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateEcsImageFromLocalImageEvent extends APIEvent {
    EcsImageInventory inventory;

    public EcsImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsImageInventory inventory) {
        this.inventory = inventory;
    }

    public APICreateEcsImageFromLocalImageEvent() {
    }

    /**
     * Passes the API id to APIEvent, which ties this event to the request it answers.
     */
    public APICreateEcsImageFromLocalImageEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds the sample with generated uuids, and both dates take the current time, so each call
     * gives different values.
     */
    public static APICreateEcsImageFromLocalImageEvent __example__() {
        APICreateEcsImageFromLocalImageEvent event = new APICreateEcsImageFromLocalImageEvent();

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
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory(inventory);

        return event;
    }
}
