/*
 * Reply to the local route-entry query. Its list of entry inventories is what the REST response
 * points at, and the example factory fills that list with one sample entry.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryAliyunRouteEntryFromLocalReply extends APIQueryReply {
    /**
     * Package-private with no initializer, so the list stays null until setInventories is called.
     * The sync events, by contrast, start with an empty list.
     */
    List<VpcVirtualRouteEntryInventory> inventories;

    public List<VpcVirtualRouteEntryInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcVirtualRouteEntryInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds one sample entry with fresh UUIDs, the current time for both timestamps and fixed
     * status and type strings. It wraps that entry in a fixed-size list through Arrays.asList.
     */
    public static APIQueryAliyunRouteEntryFromLocalReply __example__() {
        APIQueryAliyunRouteEntryFromLocalReply msg = new APIQueryAliyunRouteEntryFromLocalReply();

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

        msg.setInventories(Arrays.asList(inventory));
        return msg;
    }
}
