/*
 * API event returned when a data center is added from a remote region. It carries the resulting
 * DataCenterInventory. The RestResponse allTo value names the inventory field, so renaming that
 * field means updating the annotation too.
 */
package org.fenlario.header.datacenter;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.hybrid.core.HybridType;

/**
 * @api
 * add data center from the special region
 * @category datacenter
 */
@RestResponse(allTo = "inventory")
public class APIAddDataCenterFromRemoteEvent extends APIEvent {
    /**
     * @desc data center see datacenterInventory
     */
    DataCenterInventory inventory;

    /**
     * Passes a null apiId to APIEvent. The example builder uses this constructor.
     */
    public  APIAddDataCenterFromRemoteEvent(){
        super(null);
    }

    public APIAddDataCenterFromRemoteEvent(String apiId){
        super(apiId);
    }

    public DataCenterInventory getInventory() {
        return inventory;
    }

    public void setInventory(DataCenterInventory v) {
        this.inventory = v;
    }

    /**
     * Builds a sample reply with a fresh uuid and fixed region and description strings. It calls
     * System.currentTimeMillis twice, so the two timestamps can differ by a millisecond.
     */
    public static APIAddDataCenterFromRemoteEvent __example__() {
        APIAddDataCenterFromRemoteEvent event = new APIAddDataCenterFromRemoteEvent();
        DataCenterInventory inventory = new DataCenterInventory();
        inventory.setUuid(uuid());
        inventory.setDeleted("deleted");
        inventory.setRegionId("hangzhou-3");
        inventory.setRegionName("hangzhou-xxx");
        inventory.setDcType(HybridType.aliyun);
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory(inventory);
        return event;
    }
}
