/*
 * Event that answers a create request with the new instance's inventory, the field the
 * RestResponse annotation names through allTo.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateEcsInstanceFromEcsImageEvent extends APIEvent {
    private EcsInstanceInventory inventory;

    /**
     * The no-argument constructor passes a null api id, and __example__ relies on it; the other
     * constructor ties the event to a given api id.
     */
    public APICreateEcsInstanceFromEcsImageEvent() {
        super(null);
    }

    public APICreateEcsInstanceFromEcsImageEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(EcsInstanceInventory inventory) {
        this.inventory = inventory;
    }

    public static APICreateEcsInstanceFromEcsImageEvent __example__() {
        // The example leaves inventory null.
        APICreateEcsInstanceFromEcsImageEvent event = new APICreateEcsInstanceFromEcsImageEvent();
        return event;
    }
}
