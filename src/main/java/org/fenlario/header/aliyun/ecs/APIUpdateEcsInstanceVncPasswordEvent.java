package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * No allTo is given, so the inventory (which holds only the uuid) is not mapped into the REST body.
 */
@RestResponse
public class APIUpdateEcsInstanceVncPasswordEvent extends APIEvent {
    private EcsInstanceInventory inventory;

    /**
     * Passes a null api id. Use the apiId form when answering a request.
     */
    public APIUpdateEcsInstanceVncPasswordEvent() {
        super(null);
    }

    public APIUpdateEcsInstanceVncPasswordEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(EcsInstanceInventory inventory) {
        this.inventory = inventory;
    }

    public static APIUpdateEcsInstanceVncPasswordEvent __example__() {
        APIUpdateEcsInstanceVncPasswordEvent event = new APIUpdateEcsInstanceVncPasswordEvent();
        return event;
    }

}
