/*
 * Event returned after synchronizing a router's route entries from the remote side, carrying the
 * resulting entries as inventories. The example factory builds one sample entry, and unlike the
 * create event it uses a random UUID as the next-hop id.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APISyncAliyunRouteEntryFromRemoteEvent extends APIEvent {

    /**
     * Starts as an empty ArrayList, so callers of getInventories see an empty list rather than
     * null when no entries were synced.
     */
    private List<VpcVirtualRouteEntryInventory> inventories = new ArrayList<>();

    public List<VpcVirtualRouteEntryInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcVirtualRouteEntryInventory> inventories) {
        this.inventories = inventories;
    }

    public APISyncAliyunRouteEntryFromRemoteEvent() {
        super(null);
    }

    public APISyncAliyunRouteEntryFromRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Fills one sample entry with fresh UUIDs for the entry, the next hop and the router, and the
     * current time for both timestamps. Arrays.asList then replaces the initial mutable list with
     * a fixed-size one.
     */
    public static APISyncAliyunRouteEntryFromRemoteEvent __example__() {
        APISyncAliyunRouteEntryFromRemoteEvent msg = new APISyncAliyunRouteEntryFromRemoteEvent();

        VpcVirtualRouteEntryInventory inventory = new VpcVirtualRouteEntryInventory();
        inventory.setUuid(uuid());
        inventory.setType("");
        inventory.setvRouterType((VRouterType.vrouter.toString()));
        inventory.setStatus("Running");
        inventory.setDestinationCidrBlock("");
        inventory.setNextHopId(uuid());
        inventory.setVirtualRouterUuid(uuid());
        inventory.setNextHopType("Instance");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        msg.setInventories(Arrays.asList(inventory));
        return msg;
    }
}
