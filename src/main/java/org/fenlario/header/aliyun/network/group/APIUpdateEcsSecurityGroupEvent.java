/*
 * Reply event for a security-group update. The handler stores the updated group in inventory, and
 * the RestResponse annotation names that field as what goes into the REST body. __example__ builds
 * a filled sample event without an API id.
 */
package org.fenlario.header.aliyun.network.group;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateEcsSecurityGroupEvent extends APIEvent {
    private EcsSecurityGroupInventory inventory;

    public EcsSecurityGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsSecurityGroupInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Passes a null apiId; code answering a real request uses the String constructor so the event
     * carries the id of the call it answers.
     */
    public APIUpdateEcsSecurityGroupEvent() {
        super(null);
    }

    public APIUpdateEcsSecurityGroupEvent(String apiId) {
        super(apiId);
    }

    /**
     * Fills every shown inventory field with ids from the inherited uuid() helper, fixed text and
     * one fixed timestamp used for both createDate and lastOpDate, so the sample stays the same
     * between runs except for its ids.
     */
    public static APIUpdateEcsSecurityGroupEvent __example__() {
        APIUpdateEcsSecurityGroupEvent event = new APIUpdateEcsSecurityGroupEvent();
        EcsSecurityGroupInventory inventory = new EcsSecurityGroupInventory();
        inventory.setUuid(uuid());
        inventory.setEcsVpcUuid(uuid());
        inventory.setSecurityGroupId(uuid());
        inventory.setName("test-name");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        event.setInventory(inventory);
        return event;
    }

}
