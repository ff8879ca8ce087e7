/*
 * Reply event for an OSS bucket update. It holds the updated bucket as inventory, which the
 * RestResponse annotation maps into the REST body, and __example__ returns a sample with a region
 * name and generated uuid.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateOssBucketEvent extends APIEvent{
    private OssBucketInventory inventory;
    public APIUpdateOssBucketEvent() {
        super(null);
    }

    public APIUpdateOssBucketEvent(String apiId){
        super(apiId);
    }

    public OssBucketInventory getInventory() {
        return inventory;
    }

    public void setInventory(OssBucketInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * The sample fills region, description, uuid and lastOpDate on the bucket inventory, and its
     * apiId is null because it uses the no-argument constructor.
     */
    public static APIUpdateOssBucketEvent __example__(){
        APIUpdateOssBucketEvent msg = new APIUpdateOssBucketEvent();
        OssBucketInventory inventory = new OssBucketInventory();
        inventory.setRegionName("hangzhou-2");
        inventory.setDescription("description");
        inventory.setUuid(uuid());
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));
        msg.setInventory(inventory);

        return msg;
    }
}
