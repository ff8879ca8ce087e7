/*
 * Reply to the local access-point query, holding ConnectionAccessPointInventory records in a list
 * that starts empty and is replaced by the setter.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryConnectionAccessPointFromLocalReply extends APIQueryReply {
    private List<ConnectionAccessPointInventory> inventories = new ArrayList<>();

    public List<ConnectionAccessPointInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ConnectionAccessPointInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * The sample reply carries no records, so its list stays empty.
     */
    public static APIQueryConnectionAccessPointFromLocalReply __example__() {
        APIQueryConnectionAccessPointFromLocalReply reply = new APIQueryConnectionAccessPointFromLocalReply();

        return reply;
    }

}
