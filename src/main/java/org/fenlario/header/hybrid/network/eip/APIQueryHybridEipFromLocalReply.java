/*
 * Carries the result list of the local EIP query. The RestResponse mapping sends every result to
 * the "inventories" field, and a static method builds a filled sample reply.
 */
package org.fenlario.header.hybrid.network.eip;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventories")
public class APIQueryHybridEipFromLocalReply extends APIQueryReply {
    /**
     * Starts as null, unlike the sync event's list, so a reply that never had setInventories
     * called has no list at all.
     */
    private List<HybridEipAddressInventory> inventories;

    public List<HybridEipAddressInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HybridEipAddressInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds one sample record with null allocateResourceType and random UUIDs from the base class
     * helper. Both timestamps are taken at call time, so the output differs on every call.
     */
    public static APIQueryHybridEipFromLocalReply __example__() {
        APIQueryHybridEipFromLocalReply msg = new APIQueryHybridEipFromLocalReply();
        HybridEipAddressInventory inventory = new HybridEipAddressInventory();
        inventory.setUuid(uuid());
        inventory.setName("test");
        inventory.setStatus(HybridEipStatus.InUse);
        inventory.setBandWidth("2");
        inventory.setAllocateResourceType(null);
        inventory.setAllocateResourceUuid(uuid());
        inventory.setDataCenterUuid(uuid());
        inventory.setEipId("eip-bp1u81qlgnsuo2lmkzp79");
        inventory.setDescription("description");
        inventory.setEipAddress("203.0.113.151");
        inventory.setEipType(HybridType.aliyun);
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));

        msg.setInventories(Arrays.asList(inventory));
        return msg;
    }
}
