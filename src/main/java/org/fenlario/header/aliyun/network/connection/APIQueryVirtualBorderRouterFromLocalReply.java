package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryVirtualBorderRouterFromLocalReply extends APIQueryReply {
    /**
     * Package-private rather than private, so classes in this package can reach the list directly
     * as well as through the accessors.
     */
    List<VirtualBorderRouterInventory> inventories = new ArrayList<>();

    public List<VirtualBorderRouterInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VirtualBorderRouterInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds one sample border router with ids from uuid() and current-time create and last-op
     * dates.
     */
    public static APIQueryVirtualBorderRouterFromLocalReply __example__() {
        APIQueryVirtualBorderRouterFromLocalReply reply = new APIQueryVirtualBorderRouterFromLocalReply();
        VirtualBorderRouterInventory inventory = new VirtualBorderRouterInventory();

        inventory.setUuid(uuid());
        inventory.setVbrId("vbr-id");
        inventory.setVlanInterfaceId("vlan-id");
        inventory.setStatus("Running");
        inventory.setDataCenterUuid(uuid());
        inventory.setVlanId("vlan-id");
        inventory.setPhysicalConnectionStatus("InUse");
        inventory.setCircuitCode(uuid());
        inventory.setLocalGatewayIp("192.168.1.2");
        inventory.setPeerGatewayIp("192.168.1.3");
        inventory.setPeeringSubnetMask("255.255.255.0");
        inventory.setPhysicalConnectionId("phy-id");
        inventory.setAccessPointUuid(uuid());
        inventory.setName("name");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        // Arrays.asList yields a fixed-size list, so after this call any add to the reply's
        // inventories throws UnsupportedOperationException.
        reply.setInventories(Arrays.asList(inventory));

        return reply;
    }

}
