/*
 * Response event for the create-VPC request, holding one EcsVpcInventory in the field that
 * @RestResponse(allTo) names as the REST body. vpcId is a second field with its own accessors, and
 * the example leaves it unset and fills only the inventory.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateEcsVpcRemoteEvent extends APIEvent {

    private EcsVpcInventory inventory;
    private String vpcId;



    public EcsVpcInventory  getInventory() {
        return inventory;
    }

    public void setInventory(EcsVpcInventory  inventory) {
        this.inventory = inventory;
    }

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public APICreateEcsVpcRemoteEvent() {
        super(null);
    }

    public APICreateEcsVpcRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APICreateEcsVpcRemoteEvent __example__() {
        APICreateEcsVpcRemoteEvent event = new APICreateEcsVpcRemoteEvent();

        EcsVpcInventory inv = new EcsVpcInventory();

        inv.setUuid(uuid());
        inv.setEcsVpcId("ecs-vpc-id");
        inv.setDataCenterUuid(uuid());
        inv.setStatus("Running");
        inv.setDeleted("");
        inv.setCidrBlock("");
        inv.setvRouterId("vrouter-id");
        inv.setDescription("description");
        inv.setCreateDate(new Timestamp(System.currentTimeMillis()));
        // As in the vSwitch event, the two timestamps come from separate clock reads and may
        // differ.
        inv.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        event.setInventory(inv);

        return event;
    }

}
