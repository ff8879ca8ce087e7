/*
 * Holds the ECS instance inventories that a query answers with, as an APIQueryReply subtype whose
 * REST response annotation points at the inventories field. The list is null until setInventories
 * is called, and the setter stores the caller's list reference as given. __example__ builds a
 * reply with one inventory. Its fields come from fixed sample strings and numbers, fresh uuid()
 * values, and the current time for both dates. Charge type and expire date are left unset.
 */
package org.fenlario.header.aliyun.ecs;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryEcsInstanceFromLocalReply extends APIQueryReply {

    private List<EcsInstanceInventory> inventories;


    public List<EcsInstanceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<EcsInstanceInventory> inventories) {
        this.inventories = inventories;
    }

    public static APIQueryEcsInstanceFromLocalReply __example__() {
        APIQueryEcsInstanceFromLocalReply reply = new APIQueryEcsInstanceFromLocalReply();
        EcsInstanceInventory inventory = new EcsInstanceInventory();
        inventory.setCpuCores(2L);
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        inventory.setDescription("description");
        inventory.setEcsBandWidth(2L);
        inventory.setEcsImageUuid(uuid());
        inventory.setEcsInstanceId("hangzhou-xx");
        inventory.setEcsInstanceType("ecs");
        inventory.setEcsRootVolumeCategory("Local");
        inventory.setEcsRootVolumeId("xxx-xxx");
        inventory.setEcsInstanceRootPassword("Password1234");
        inventory.setEcsSecurityGroupUuid(uuid());
        inventory.setUuid(uuid());
        inventory.setMemorySize(123235412L);
        inventory.setPrivateIpAddress("10.12.3.2");
        inventory.setIdentityZoneUuid(uuid());
        inventory.setEcsVSwitchUuid(uuid());
        // Only one element is added, so example consumers see a one-item list; being an ArrayList,
        // it can still grow.
        List<EcsInstanceInventory> inventories = new ArrayList<>();
        inventories.add(inventory);
        reply.setInventories(inventories);

        return reply;
    }
}
