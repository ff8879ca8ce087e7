/*
 * Reply to the local virtual-router query. Its router inventories are what the REST response
 * points at, and the list stays null until set.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryAliyunVirtualRouterFromLocalReply extends APIQueryReply {
    List<VpcVirtualRouterInventory> inventories;

    public List<VpcVirtualRouterInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcVirtualRouterInventory> inventories) {
        this.inventories = inventories;
    }

}
