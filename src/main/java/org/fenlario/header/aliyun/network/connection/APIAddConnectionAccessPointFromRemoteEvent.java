/*
 * Response event for adding a connection access point: it carries one
 * ConnectionAccessPointInventory, and the RestResponse annotation lists that inventory field for
 * the REST reply.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"inventory"})
public class APIAddConnectionAccessPointFromRemoteEvent extends APIEvent {
    private ConnectionAccessPointInventory inventory;

    public ConnectionAccessPointInventory getInventory() {
        return inventory;
    }

    public void setInventory(ConnectionAccessPointInventory inventory) {
        this.inventory = inventory;
    }

    // The no-arg form passes a null API id to APIEvent; the other constructor supplies one.
    public APIAddConnectionAccessPointFromRemoteEvent() {
        super(null);
    }

    public APIAddConnectionAccessPointFromRemoteEvent(String apiId) {
        super(apiId);
    }

    // Builds a sample reply whose fields are placeholders: uuid() fills the identifiers and both
    // timestamps take the current time.
    public static APIAddConnectionAccessPointFromRemoteEvent __example__() {
        APIAddConnectionAccessPointFromRemoteEvent event = new APIAddConnectionAccessPointFromRemoteEvent();
        ConnectionAccessPointInventory inventory = new ConnectionAccessPointInventory();
        inventory.setUuid(uuid());
        inventory.setAccessPointId("id-xx");
        inventory.setType("type");
        inventory.setName("my-connection");
        inventory.setDataCenterUuid(uuid());
        inventory.setDataCenterUuid(uuid());
        inventory.setStatus("inUse");
        inventory.setHostOperator("Update");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory(inventory);
        return event;
    }
}
