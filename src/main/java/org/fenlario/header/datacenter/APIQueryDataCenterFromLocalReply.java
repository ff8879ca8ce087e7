/*
 * Reply to the local data center query, holding a list of DataCenterInventory. The example builds
 * one filled-in inventory entry.
 */
package org.fenlario.header.datacenter;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventories")
public class APIQueryDataCenterFromLocalReply extends APIQueryReply {
    /**
     * Stays null until setInventories is called. There is no default list here.
     */
    List<DataCenterInventory> inventories;

    public List<DataCenterInventory> getInventories() {
        return inventories;
    }

    /**
     * Replaces the list reference, unlike APIGetDataCenterFromRemoteReply, which appends.
     */
    public void setInventories(List<DataCenterInventory> v) {
        this.inventories = v;
    }

    /**
     * The list from Arrays.asList is fixed-size, so adding to or removing from the example's
     * inventories throws UnsupportedOperationException.
     */
    public static APIQueryDataCenterFromLocalReply __example__() {
        APIQueryDataCenterFromLocalReply msg = new APIQueryDataCenterFromLocalReply();
        DataCenterInventory inventory = new DataCenterInventory();
        inventory.setUuid(uuid());
        inventory.setDeleted("deleted");
        inventory.setRegionId("hangzhou-3");
        inventory.setRegionName("hangzhou-xxx");
        inventory.setDcType(HybridType.aliyun);
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        msg.setInventories(Arrays.asList(inventory));
        return msg;
    }
}
