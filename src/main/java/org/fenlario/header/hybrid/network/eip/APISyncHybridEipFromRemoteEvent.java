/*
 * Holds the result of syncing EIP records from the remote side into local storage. The REST layer
 * sends the whole "inventories" list as the response body, and a static method builds a one-record
 * sample event.
 */
package org.fenlario.header.hybrid.network.eip;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

@RestResponse(allTo = "inventories")
public class APISyncHybridEipFromRemoteEvent extends APIEvent {
    /**
     * Package-private and set to an empty ArrayList, so a new event already reports zero records
     * rather than null. setInventories replaces the list itself, so a later caller's list is
     * shared, not copied.
     */
    List<HybridEipAddressInventory> inventories = new ArrayList<>();

    public APISyncHybridEipFromRemoteEvent() {
    }

    /**
     * Passes the given API id straight to the APIEvent base and leaves the inventory list empty.
     */
    public APISyncHybridEipFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public List<HybridEipAddressInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HybridEipAddressInventory> inventories) {
        this.inventories = inventories;
    }


    /**
     * Uses the no-argument constructor, so the sample carries no API id. Its single record matches
     * the query reply's sample, with both timestamps taken at call time.
     */
    public static APISyncHybridEipFromRemoteEvent __example__() {
        APISyncHybridEipFromRemoteEvent msg = new APISyncHybridEipFromRemoteEvent();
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
