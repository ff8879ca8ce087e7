/*
 * API event returning the inventory of a newly created OSS bucket, which @RestResponse names as
 * its allTo field. It can also hold the raw Bucket object from the Aliyun OSS SDK.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import com.aliyun.oss.model.Bucket;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateOssBucketRemoteEvent extends APIEvent {
    private OssBucketInventory inventory;
    /**
     * Raw com.aliyun.oss.model.Bucket from the OSS SDK, kept beside the inventory.
     */
    private Bucket pojo;

    public APICreateOssBucketRemoteEvent() {
        super(null);
    }

    public APICreateOssBucketRemoteEvent(String apiId) {
        super(apiId);
    }

    public OssBucketInventory getInventory() {
        return inventory;
    }

    public void setInventory(OssBucketInventory inventory) {
        this.inventory = inventory;
    }

    public void setPojo(Bucket pojo) {
        this.pojo = pojo;
    }

    /**
     * Sample event with region, description, a fresh UUID and the last-operation date; bucket name
     * and creation date stay unset.
     */
    public static APICreateOssBucketRemoteEvent __example__() {
        APICreateOssBucketRemoteEvent msg = new APICreateOssBucketRemoteEvent();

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
