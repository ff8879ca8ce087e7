/*
 * Event that answers an update to a connection between an L3 network and an Aliyun vSwitch,
 * carrying the resulting ConnectionRelationShipInventory.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo names the inventory field as the one the REST response is built from.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent extends APIEvent {
    private ConnectionRelationShipInventory inventory;

    public APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent() {
        super(null);
    }

    public APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent(String apiId) {
        super(apiId);
    }

    public ConnectionRelationShipInventory getInventory() {
        return inventory;
    }

    public void setInventory(ConnectionRelationShipInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample whose uuid comes from the inherited uuid() helper and whose name is
     * "connection". The inventory's other fields stay unset.
     */
    public static APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent __example__() {
        APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent event = new APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent();
        ConnectionRelationShipInventory inventory = new ConnectionRelationShipInventory();
        inventory.setUuid(uuid());
        inventory.setName("connection");
        event.setInventory(inventory);
        return event;
    }
}
