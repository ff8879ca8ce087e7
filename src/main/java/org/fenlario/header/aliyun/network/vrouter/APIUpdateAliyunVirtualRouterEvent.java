/*
 * Reply event for a virtual-router update. It holds the updated router as inventory, which the
 * RestResponse annotation maps into the REST body, and __example__ returns a sample router.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateAliyunVirtualRouterEvent extends APIEvent {
    /**
     * Starts as an empty inventory rather than null, so getInventory returns an object until a
     * caller passes null to setInventory.
     */
    private VpcVirtualRouterInventory inventory = new VpcVirtualRouterInventory();

    public VpcVirtualRouterInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcVirtualRouterInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateAliyunVirtualRouterEvent() {
        super(null);
    }

    public APIUpdateAliyunVirtualRouterEvent(String apiId) {
        super(apiId);
    }

    /**
     * The sample replaces the starting inventory with one that has id, name, description and VPC
     * uuid set; it sets no timestamps.
     */
    public static APIUpdateAliyunVirtualRouterEvent __example__() {
        APIUpdateAliyunVirtualRouterEvent msg = new APIUpdateAliyunVirtualRouterEvent();

        VpcVirtualRouterInventory inventory = new VpcVirtualRouterInventory();
        inventory.setUuid(uuid());
        inventory.setVrId("vr-id");
        inventory.setName("vr-name");
        inventory.setDescription("description");
        inventory.setVpcUuid(uuid());
        msg.setInventory(inventory);
        return msg;
    }

}
