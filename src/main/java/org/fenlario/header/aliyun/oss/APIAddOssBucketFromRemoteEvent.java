/*
 * API event answering the addition of an existing OSS bucket. It carries that bucket's inventory,
 * which @RestResponse names as its allTo field. The inventory field is package-visible rather than
 * private.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIAddOssBucketFromRemoteEvent extends APIEvent {
    OssBucketInventory inventory;

    /**
     * No-arg form passes a null API id; __example__ uses it.
     */
    public APIAddOssBucketFromRemoteEvent() {
        super(null);
    }

    public APIAddOssBucketFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public OssBucketInventory getInventory() {
        return inventory;
    }

    public void setInventory(OssBucketInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event with a fresh UUID, fixed name and description, and both dates set to
     * the current time.
     */
    public static APIAddOssBucketFromRemoteEvent __example__() {
        APIAddOssBucketFromRemoteEvent msg = new APIAddOssBucketFromRemoteEvent();

        OssBucketInventory inventory = new OssBucketInventory();
        inventory.setUuid(uuid());
        inventory.setBucketName("bk-name");
        inventory.setDescription("description");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        msg.setInventory(inventory);

        return msg;
    }
}
