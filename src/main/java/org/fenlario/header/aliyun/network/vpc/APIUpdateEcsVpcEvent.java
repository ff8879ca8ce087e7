/*
 * Reply event for a VPC update. It holds the updated VPC as inventory, which the RestResponse
 * annotation maps into the REST body. __example__ shows the expected shape with fixed values and
 * generated ids.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateEcsVpcEvent extends APIEvent {
    private EcsVpcInventory inventory;

    public EcsVpcInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsVpcInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateEcsVpcEvent() {
        super(null);
    }

    public APIUpdateEcsVpcEvent(String apiId) {
        super(apiId);
    }

    /**
     * The sample uses the no-argument constructor, so its apiId is null, and it applies the same
     * timestamp to createDate and lastOpDate.
     */
    public static APIUpdateEcsVpcEvent __example__() {
        APIUpdateEcsVpcEvent event = new APIUpdateEcsVpcEvent();
        EcsVpcInventory inventory = new EcsVpcInventory();
        inventory.setUuid(uuid());
        inventory.setEcsVpcId("ecs-vpc-id");
        inventory.setDataCenterUuid(uuid());
        inventory.setStatus("Running");
        inventory.setDeleted("");
        inventory.setCidrBlock("");
        // The setter keeps the inventory's own spelling with a lowercase v, so this call must
        // follow that name.
        inventory.setvRouterId("vrouter-id");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        event.setInventory(inventory);
        return event;
    }

}
