/*
 * Carries the ECS image inventories produced by a sync from the remote side. The whole list
 * becomes the REST body under "inventories". The example wraps one filled inventory in a list.
 */
package org.fenlario.header.aliyun.image;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APISyncEcsImageFromRemoteEvent extends APIEvent {
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until the setter
     * replaces it. The setter may replace it with null.
     */
    List<EcsImageInventory> inventories = new ArrayList<>();

    public List<EcsImageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsImageInventory> inventories) {
        this.inventories = inventories;
    }

    public APISyncEcsImageFromRemoteEvent() {
    }

    public APISyncEcsImageFromRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * The sample list comes from Arrays.asList, which has a fixed size. Adding to the event's
     * inventories after this setter call would throw UnsupportedOperationException.
     */
    public static APISyncEcsImageFromRemoteEvent __example__() {
        APISyncEcsImageFromRemoteEvent event = new APISyncEcsImageFromRemoteEvent();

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
        event.setInventories(Arrays.asList(inventory));

        return event;
    }
}
