/*
 * Event returned after creating a route entry on a remote virtual router, carrying the created
 * entry as a single inventory object that the REST response points at. The example factory fills
 * that inventory with sample values.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateAliyunVpcVirtualRouterEntryRemoteEvent extends APIEvent {
    private VpcVirtualRouteEntryInventory inventory;

    public VpcVirtualRouteEntryInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcVirtualRouteEntryInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Passes a null API id to the parent. The constructor that takes apiId is the one that links
     * the event to a specific request.
     */
    public APICreateAliyunVpcVirtualRouterEntryRemoteEvent() {
        super(null);
    }

    public APICreateAliyunVpcVirtualRouterEntryRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds a sample event. The entry and its router get fresh UUIDs, both timestamps are set to
     * the current time, and the status, next-hop and type fields get fixed strings.
     */
    public static APICreateAliyunVpcVirtualRouterEntryRemoteEvent __example__() {
        APICreateAliyunVpcVirtualRouterEntryRemoteEvent event = new APICreateAliyunVpcVirtualRouterEntryRemoteEvent();
        VpcVirtualRouteEntryInventory inventory = new VpcVirtualRouteEntryInventory();
        inventory.setUuid(uuid());
        inventory.setType("");
        inventory.setvRouterType(VRouterType.vrouter.toString());
        inventory.setStatus("Running");
        inventory.setDestinationCidrBlock("");
        inventory.setNextHopId("ecs-id-1");
        inventory.setVirtualRouterUuid(uuid());
        inventory.setNextHopType("Instance");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        event.setInventory(inventory);
        return event;
    }

}
