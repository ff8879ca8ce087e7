/*
 * Reply to creating a connection between an L3 network and an Aliyun VSwitch, carrying one
 * ConnectionRelationShipInventory; allTo maps the whole REST reply to that inventory.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent extends APIEvent {
    private ConnectionRelationShipInventory inventory;

    public ConnectionRelationShipInventory getInventory() {
        return inventory;
    }

    public void setInventory(ConnectionRelationShipInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Calls APIEvent's no-arg constructor implicitly, unlike the sibling events that pass a null
     * API id.
     */
    public APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent() {
    }

    public APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent(String apiId) {
        super(apiId);
    }

    /**
     * Sample reply with placeholder name, description and relationship text and current-time
     * timestamps.
     */
    public static APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent __example__() {
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent msg = new APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent();
        ConnectionRelationShipInventory inventory = new ConnectionRelationShipInventory();
        inventory.setUuid(uuid());
        inventory.setRelationShips("relation");
        inventory.setName("my-test");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        msg.setInventory(inventory);
        return msg;
    }
}
