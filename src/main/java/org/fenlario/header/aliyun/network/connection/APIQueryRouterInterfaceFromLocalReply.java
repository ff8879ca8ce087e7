/*
 * Reply to the local router-interface query, holding VirtualRouterInterfaceInventory records in a
 * list that starts empty and is replaced by its setter. The static example shows the fields an
 * entry carries.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryRouterInterfaceFromLocalReply extends APIQueryReply {
    private List<VirtualRouterInterfaceInventory> inventories = new ArrayList<>();

    public List<VirtualRouterInterfaceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VirtualRouterInterfaceInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Fills one sample interface with ids from uuid() and current-time dates. It takes vRouterType
     * from VRouterType.vrouter.name(), so the stored string matches the enum constant's name.
     */
    public static APIQueryRouterInterfaceFromLocalReply __example__() {
        APIQueryRouterInterfaceFromLocalReply reply = new APIQueryRouterInterfaceFromLocalReply();
        VirtualRouterInterfaceInventory interfaceInventory = new VirtualRouterInterfaceInventory();

        interfaceInventory.setUuid(uuid());
        interfaceInventory.setDataCenterUuid(uuid());
        interfaceInventory.setRouterInterfaceId("router-id");
        interfaceInventory.setAccessPointUuid(uuid());
        interfaceInventory.setVirtualRouterUuid(uuid());
        interfaceInventory.setRole("role");
        interfaceInventory.setvRouterType(VRouterType.vrouter.name());
        interfaceInventory.setSpec("spec");
        interfaceInventory.setName("test");
        interfaceInventory.setDescription("description");
        interfaceInventory.setStatus("Running");
        interfaceInventory.setOppositeInterfaceUuid(uuid());
        interfaceInventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        interfaceInventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        // Arrays.asList yields a fixed-size list, so after this call any add to the reply's
        // inventories throws UnsupportedOperationException.
        reply.setInventories(Arrays.asList(interfaceInventory));

        return reply;
    }

}
