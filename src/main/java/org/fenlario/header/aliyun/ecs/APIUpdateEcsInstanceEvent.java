/*
 * Response event for an ECS instance update, carrying one inventory that the REST response
 * annotation names as its body field. Both constructors leave the inventory null until
 * setInventory is called. __example__ builds one inventory from fixed sample values, fresh uuid()
 * values and the current time. This includes a postpaid charge type and an expire date, and the
 * inventory is then attached to the event.
 */
package org.fenlario.header.aliyun.ecs;

import java.sql.Timestamp;

import org.fenlario.header.aliyun.AliyunChargeType;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateEcsInstanceEvent extends APIEvent {

    private EcsInstanceInventory inventory;

    public EcsInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsInstanceInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateEcsInstanceEvent() {
        super();
    }

    public APIUpdateEcsInstanceEvent(String apiId) {
        super(apiId);
    }

    /**
     * Each timestamp calls System.currentTimeMillis separately, so createDate, lastOpDate and
     * expireDate can differ by a few milliseconds.
     */
    public static APIUpdateEcsInstanceEvent  __example__() {
        APIUpdateEcsInstanceEvent event = new APIUpdateEcsInstanceEvent();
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
        // chargeType is set as a String, so the enum constant is stored through its toString form.
        inventory.setChargeType(AliyunChargeType.postpaid.toString());
        inventory.setExpireDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory(inventory);

        return event;
    }

}
