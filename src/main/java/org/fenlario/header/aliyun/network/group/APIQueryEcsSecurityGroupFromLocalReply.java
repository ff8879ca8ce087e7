/*
 * Query reply holding a list of EcsSecurityGroupInventory results; the RestResponse allTo setting
 * points the REST response at the inventories field, which stays null until set.
 */
package org.fenlario.header.aliyun.network.group;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryEcsSecurityGroupFromLocalReply extends APIQueryReply {
    private List<EcsSecurityGroupInventory> inventories;

    public List<EcsSecurityGroupInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsSecurityGroupInventory> inventories) {
        this.inventories = inventories;
    }
}
