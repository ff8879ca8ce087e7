/*
 * Returns the ECS image query results. The whole inventories list becomes the REST body.
 */
package org.fenlario.header.aliyun.image;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryEcsImageFromLocalReply extends APIQueryReply{
    List<EcsImageInventory> inventories;

    public List<EcsImageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsImageInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * The sample leaves inventories null.
     */
    public static APIQueryEcsImageFromLocalReply __example__() {
        APIQueryEcsImageFromLocalReply reply = new APIQueryEcsImageFromLocalReply();

        return reply;
    }
}
