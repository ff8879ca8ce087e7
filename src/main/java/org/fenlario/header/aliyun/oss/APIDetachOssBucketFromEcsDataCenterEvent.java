/*
 * Response to APIDetachOssBucketFromEcsDataCenterMsg that carries the affected bucket as an
 * OssBucketInventory. The allTo = "inventory" setting ties the REST response to that single field.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIDetachOssBucketFromEcsDataCenterEvent extends APIEvent {
    /**
     * Stays null until setInventory is called, because neither constructor sets it.
     */
    private OssBucketInventory inventory;

    public APIDetachOssBucketFromEcsDataCenterEvent(){
        super(null);
    }

    public APIDetachOssBucketFromEcsDataCenterEvent(String apiId) {
        super(apiId);
    }

    public OssBucketInventory getInventory() {
        return inventory;
    }

    public void setInventory(OssBucketInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Sample event whose inventory has region name "hangzhou-2", a fixed description, a generated
     * uuid and the current time as lastOpDate.
     */
    public static APIDetachOssBucketFromEcsDataCenterEvent __example__() {
        APIDetachOssBucketFromEcsDataCenterEvent msg = new APIDetachOssBucketFromEcsDataCenterEvent();
        OssBucketInventory inventory = new OssBucketInventory();
        inventory.setRegionName("hangzhou-2");
        inventory.setDescription("description");
        inventory.setUuid(uuid());
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        msg.setInventory(inventory);
        return msg;
    }
}
