/*
 * Reply event for creating a disk on the remote side. It holds the new disk's inventory, which the
 * RestResponse annotation maps into the REST body, and __example__ builds a sample with fixed
 * fields and generated ids.
 */
package org.fenlario.header.aliyun.storage.disk;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateAliyunDiskFromRemoteEvent extends APIEvent {
    private AliyunDiskInventory inventory;

    public APICreateAliyunDiskFromRemoteEvent() {
        super(null);
    }

    public APICreateAliyunDiskFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public AliyunDiskInventory getInventory() {
        return inventory;
    }

    public void setInventory(AliyunDiskInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * The sample uses the no-argument constructor, so apiId is null, and it shows a 20 GB
     * cloud_ssd system disk with one timestamp for both createDate and lastOpDate.
     */
    public static APICreateAliyunDiskFromRemoteEvent __example__() {
        APICreateAliyunDiskFromRemoteEvent event = new APICreateAliyunDiskFromRemoteEvent();
        AliyunDiskInventory inventory = new AliyunDiskInventory();

        inventory.setUuid(uuid());
        inventory.setDiskId("d-bp1j8lqdkv8ch8g72dir");
        inventory.setName("zstack-aliyun-disk");
        inventory.setDescription("description");

        inventory.setIdentityZoneUuid(uuid());
        inventory.setEcsInstanceUuid(uuid());

        inventory.setDiskCategory("cloud_ssd");
        inventory.setDiskType("system");
        inventory.setDiskChargeType("PostPaid");
        inventory.setStatus("In_use");
        inventory.setSizeWithGB(20);
        inventory.setDeviceInfo("/dev/xvda");

        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        event.setInventory(inventory);

        return event;
    }

}
