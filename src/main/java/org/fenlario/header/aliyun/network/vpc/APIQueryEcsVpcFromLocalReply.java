/*
 * Reply to the local VPC query: a list of EcsVpcInventory that @RestResponse(allTo) names as the
 * REST body, left null until setInventories is called.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryEcsVpcFromLocalReply extends APIQueryReply {

    List<EcsVpcInventory> inventories;

    public List<EcsVpcInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsVpcInventory> inventories) {
        this.inventories = inventories;
    }

    public static APIQueryEcsVpcFromLocalReply __example__() {
        APIQueryEcsVpcFromLocalReply event = new APIQueryEcsVpcFromLocalReply();

        EcsVpcInventory inv = new EcsVpcInventory();
        inv.setUuid(uuid());
        inv.setEcsVpcId("ecs-vpc-id");
        inv.setDataCenterUuid(uuid());
        inv.setStatus("Running");
        inv.setDeleted("");
        inv.setCidrBlock("");
        inv.setvRouterId("vrouter-id");
        inv.setDescription("description");
        // The two timestamps come from separate clock reads and may differ.
        inv.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inv.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        // Arrays.asList gives a fixed-size list, so adding to this example's inventories would
        // throw UnsupportedOperationException.
        event.setInventories(Arrays.asList(inv));

        return event;
    }

}
