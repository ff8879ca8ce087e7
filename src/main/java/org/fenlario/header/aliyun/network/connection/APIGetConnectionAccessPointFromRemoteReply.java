/*
 * Reply for the remote access-point lookup. It holds a list of ConnectionAccessPointInventory
 * entries and a separate list of AccessPointProperty values, and its response annotation names
 * inventories as allTo.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetConnectionAccessPointFromRemoteReply extends APIReply {
    /**
     * Starts as an empty list and is never reassigned, so getInventories never returns null and
     * callers such as the example can add to it directly.
     */
    private List<ConnectionAccessPointInventory> inventories = new ArrayList<>();
    /**
     * Unlike inventories, this starts null and is replaced outright by its setter.
     */
    private List<AccessPointProperty> properties;

    public List<ConnectionAccessPointInventory> getInventories() {
        return inventories;
    }

    /**
     * Appends the given entries to the existing list instead of replacing it, so two calls with
     * two entries each leave four entries. A null argument makes addAll throw
     * NullPointerException.
     */
    public void setInventories(List<ConnectionAccessPointInventory> inventories) {
        this.inventories.addAll(inventories);
    }

    public List<AccessPointProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<AccessPointProperty> properties) {
        this.properties = properties;
    }

    /**
     * Builds one sample access point with current-time create and last-op dates and adds it
     * through getInventories.
     */
    public static APIGetConnectionAccessPointFromRemoteReply __example__() {
        APIGetConnectionAccessPointFromRemoteReply reply = new APIGetConnectionAccessPointFromRemoteReply();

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

        reply.getInventories().add(inventory);

        return reply;
    }
}
