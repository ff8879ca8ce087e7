/*
 * API event that returns one AliyunSnapshotInventory; its RestResponse points allTo at the
 * inventory field. __example__ supplies a filled-in sample.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.sql.Timestamp;

import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateAliyunSnapshotRemoteEvent extends APIEvent {

    private AliyunSnapshotInventory inventory;

    /**
     * The no-argument form passes a null API id; __example__ below uses it.
     */
    public APICreateAliyunSnapshotRemoteEvent() {
        super(null);
    }

    public APICreateAliyunSnapshotRemoteEvent(String apiId ) {
        super(apiId);
    }

    public AliyunSnapshotInventory getInventory() {
        return inventory;
    }

    public void setInventory(AliyunSnapshotInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event with random uuids and fixed text. Status and usage are stored as
     * strings through their enums' toString, and the create and last-op times share one fixed
     * millisecond value.
     */
    public static APICreateAliyunSnapshotRemoteEvent __example__() {
        APICreateAliyunSnapshotRemoteEvent event = new APICreateAliyunSnapshotRemoteEvent();
        AliyunSnapshotInventory inventory = new AliyunSnapshotInventory();
        inventory.setUuid(uuid());
        inventory.setSnapshotId("s-bp10gui74xoqfkn3oj3x");
        inventory.setName("my-snapshot");
        inventory.setDescription("description");
        inventory.setDataCenterUuid(uuid());
        inventory.setDiskUuid(uuid());
        inventory.setStatus(AliyunDiskStatus.In_use.toString());
        inventory.setAliyunSnapshotUsage(AliyunSnapshotUsage.image_disk.toString());
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        event.setInventory(inventory);
        return event;
    }


}
