/*
 * Event returned after synchronizing virtual routers of one VPC from the remote side, carrying the
 * resulting router inventories. The example factory shows one router with identifiers, a name and
 * a description.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.utils.CollectionDSL;

@RestResponse(allTo = "inventories")
public class APISyncAliyunVirtualRouterFromRemoteEvent extends APIEvent {

    /**
     * Initialised to an empty list, so a sync that finds nothing still returns a non-null list.
     */
    private List<VpcVirtualRouterInventory> inventories = new ArrayList<>();

    public List<VpcVirtualRouterInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcVirtualRouterInventory> inventories) {
        this.inventories = inventories;
    }

    public APISyncAliyunVirtualRouterFromRemoteEvent() {
        super(null);
    }

    public APISyncAliyunVirtualRouterFromRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds one sample router with random UUIDs for itself and its VPC and fixed id, name and
     * description strings, wrapped by CollectionDSL.list.
     */
    public static APISyncAliyunVirtualRouterFromRemoteEvent __example__() {
        APISyncAliyunVirtualRouterFromRemoteEvent msg = new APISyncAliyunVirtualRouterFromRemoteEvent();

        VpcVirtualRouterInventory inventory = new VpcVirtualRouterInventory();
        inventory.setUuid(uuid());
        inventory.setVrId("vr-id");
        inventory.setName("vr-name");
        inventory.setDescription("description");
        inventory.setVpcUuid(uuid());

        msg.setInventories(CollectionDSL.list(inventory));
        return msg;
    }
}
