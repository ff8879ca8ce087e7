/*
 * Reply listing EcsInstanceType entries, returned as the inventory field named in RestResponse.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIGetEcsInstanceTypeReply extends APIReply {
    private List<EcsInstanceType> inventory;

    public void setInventory(List<EcsInstanceType> inventory) {
        this.inventory = inventory;
    }

    public static APIGetEcsInstanceTypeReply __example__() {
        APIGetEcsInstanceTypeReply reply = new APIGetEcsInstanceTypeReply();
        // Arrays.asList gives a fixed-size list, so adding to this example inventory throws
        // UnsupportedOperationException.
        reply.setInventory(Arrays.asList(new EcsInstanceType("ecs.n1.small", 1, 2, "ecs.n1", "ecs-1")));
        return reply;
    }
}
