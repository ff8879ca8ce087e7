/*
 * Response to the border router update, carrying the updated router as a
 * VirtualBorderRouterInventory. The allTo = "inventory" setting on @RestResponse points the REST
 * response at the inventory field.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateVirtualBorderRouterRemoteEvent extends APIEvent {
    /**
     * Stays null until setInventory is called, because neither constructor sets it.
     */
    private VirtualBorderRouterInventory inventory;

    public APIUpdateVirtualBorderRouterRemoteEvent() {
        super(null);
    }

    public APIUpdateVirtualBorderRouterRemoteEvent(String apiId) {
        super(apiId);
    }

    public VirtualBorderRouterInventory getInventory() {
        return inventory;
    }

    public void setInventory(VirtualBorderRouterInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * The sample fills only uuid and vbrId; every other inventory field keeps its default.
     */
    public static APIUpdateVirtualBorderRouterRemoteEvent __example__() {
        APIUpdateVirtualBorderRouterRemoteEvent event = new APIUpdateVirtualBorderRouterRemoteEvent();
        VirtualBorderRouterInventory inventory = new VirtualBorderRouterInventory();
        inventory.setUuid(uuid());
        inventory.setVbrId("vbr-id");
        event.setInventory(inventory);
        return event;
    }
}
