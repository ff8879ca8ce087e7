/*
 * Response event for a VPC sync, carrying EcsVpcInventory records. The REST response annotation
 * points at the inventories field.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.utils.CollectionDSL;

@RestResponse(allTo = "inventories")
public class APISyncEcsVpcFromRemoteEvent extends APIEvent {

    /**
     * Starts as an empty list, so getInventories returns a non-null list until setInventories
     * replaces it.
     */
    private List<EcsVpcInventory> inventories = new ArrayList<>();

    public List<EcsVpcInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsVpcInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * The no-arg form passes a null API id to APIEvent, while the other constructor forwards the
     * id it is given.
     */
    public APISyncEcsVpcFromRemoteEvent() {
        super(null);
    }

    public APISyncEcsVpcFromRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds a sample event holding one VPC inventory with fixed CIDR, id, name, status and router
     * id values.
     */
    public static APISyncEcsVpcFromRemoteEvent __example__() {
        APISyncEcsVpcFromRemoteEvent msg = new APISyncEcsVpcFromRemoteEvent();
        EcsVpcInventory inventory = new EcsVpcInventory();
        inventory.setUuid(uuid());
        inventory.setCidrBlock("192.168.0.0/16");
        inventory.setDataCenterUuid(uuid());
        inventory.setEcsVpcId("vpc-123");
        inventory.setName("test-vpc");
        inventory.setStatus("Available");
        inventory.setvRouterId("vr-123");
        msg.setInventories(CollectionDSL.list(inventory));

        return msg;
    }
}
