/*
 * API event answering the attachment of an OSS bucket to an ECS data center. It returns the bucket
 * inventory, which @RestResponse names as its allTo field.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIAttachOssBucketToEcsDataCenterEvent extends APIEvent {
    private OssBucketInventory inventory;

    /**
     * A null API id is passed here; __example__ builds its sample with this form.
     */
    public APIAttachOssBucketToEcsDataCenterEvent() {
        super(null);
    }

    public APIAttachOssBucketToEcsDataCenterEvent(String apiId) {
        super(apiId);
    }

    public OssBucketInventory getInventory() {
        return inventory;
    }

    public void setInventory(OssBucketInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Sample event that fills region name, description, UUID and last-operation date, leaving
     * bucket name and creation date unset.
     */
    public static APIAttachOssBucketToEcsDataCenterEvent __example__() {
        APIAttachOssBucketToEcsDataCenterEvent event = new APIAttachOssBucketToEcsDataCenterEvent();

        OssBucketInventory inventory = new OssBucketInventory();
        inventory.setRegionName("hangzhou-2");
        inventory.setDescription("description");
        inventory.setUuid(uuid());
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory(inventory);

        return event;
    }
}
