/*
 * Reply to the snapshot query that holds the matching AliyunSnapshotInventory list; its
 * RestResponse points allTo at inventories.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryAliyunSnapshotFromLocalReply extends APIQueryReply {
    private List<AliyunSnapshotInventory> inventories;

    public List<AliyunSnapshotInventory> getInventories() {
        return inventories;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getInventories.
     */
    public void setInventories(List<AliyunSnapshotInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds a one-item sample with random uuids and fixed text and times.
     * Collections.singletonList makes the stored list immutable, so adding to the example's
     * inventories throws UnsupportedOperationException.
     */
    public static APIQueryAliyunSnapshotFromLocalReply __example__() {
        APIQueryAliyunSnapshotFromLocalReply reply = new APIQueryAliyunSnapshotFromLocalReply();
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
        reply.setInventories(Collections.singletonList(inventory));
        return reply;
    }


}
