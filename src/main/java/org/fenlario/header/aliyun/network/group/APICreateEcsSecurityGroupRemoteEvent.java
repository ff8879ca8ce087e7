/*
 * API event named as the response class of the create-security-group-remote request.
 * @RestResponse(allTo = "inventory") names the inventory field for the REST response mapping. The
 * class also carries a groupUuid string that the example leaves unset.
 */
package org.fenlario.header.aliyun.network.group;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateEcsSecurityGroupRemoteEvent extends APIEvent {
    private EcsSecurityGroupInventory inventory;
    private String groupUuid;

    public EcsSecurityGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsSecurityGroupInventory inventory) {
        this.inventory = inventory;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    /**
     * Passes a null api id to APIEvent; __example__ uses this constructor.
     */
    public APICreateEcsSecurityGroupRemoteEvent() {
        super(null);
    }

    public APICreateEcsSecurityGroupRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds a sample event. Its inventory gets separate uuid() values for the uuid, VPC uuid and
     * security group id, a fixed name and description, and the current time for both timestamps;
     * groupUuid stays null.
     */
    public static APICreateEcsSecurityGroupRemoteEvent __example__() {
        APICreateEcsSecurityGroupRemoteEvent event = new APICreateEcsSecurityGroupRemoteEvent();
        EcsSecurityGroupInventory inventory = new EcsSecurityGroupInventory();
        inventory.setUuid(uuid());
        inventory.setEcsVpcUuid(uuid());
        inventory.setSecurityGroupId(uuid());
        inventory.setName("test-name");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory(inventory);

        return event;
    }
}
