/*
 * Returns the ECS instance inventories produced by a remote sync, with the REST response
 * annotation pointing at the inventories field. Unlike the local query reply, the list starts as
 * an empty ArrayList, so getInventories gives an empty list rather than null when nothing was set;
 * setInventories swaps in the caller's reference. __example__ fills one inventory like the query
 * example and also sets a postpaid charge type and an expire date of now.
 */
package org.fenlario.header.aliyun.ecs;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.aliyun.AliyunChargeType;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APISyncEcsInstanceFromRemoteEvent extends APIEvent {

    /**
     * Package-private, so code in the same package can read or replace it without the accessors.
     */
    List<EcsInstanceInventory> inventories = new ArrayList<>();
    private long total;

    public List<EcsInstanceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsInstanceInventory> inventories) {
        this.inventories = inventories;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public APISyncEcsInstanceFromRemoteEvent() {
        super();
    }

    public APISyncEcsInstanceFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APISyncEcsInstanceFromRemoteEvent __example__() {
        APISyncEcsInstanceFromRemoteEvent event = new APISyncEcsInstanceFromRemoteEvent();
        EcsInstanceInventory inventory = new EcsInstanceInventory();
        inventory.setCpuCores(2L);
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        inventory.setDescription("description");
        inventory.setEcsBandWidth(2L);
        inventory.setEcsImageUuid(uuid());
        inventory.setEcsInstanceId("hangzhou-xx");
        inventory.setEcsInstanceType("ecs");
        inventory.setEcsRootVolumeCategory("Local");
        inventory.setEcsRootVolumeId("xxx-xxx");
        inventory.setEcsInstanceRootPassword("Password1234");
        inventory.setEcsSecurityGroupUuid(uuid());
        inventory.setUuid(uuid());
        inventory.setMemorySize(123235412L);
        inventory.setPrivateIpAddress("10.12.3.2");
        inventory.setIdentityZoneUuid(uuid());
        inventory.setEcsVSwitchUuid(uuid());
        inventory.setChargeType(AliyunChargeType.postpaid.toString());
        inventory.setExpireDate(new Timestamp(System.currentTimeMillis()));
        // Arrays.asList gives a fixed-size list, so adding to the example's inventories throws
        // UnsupportedOperationException.
        event.setInventories(Arrays.asList(inventory));

        return event;
    }

}
