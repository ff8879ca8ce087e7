package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * No allTo is given, so the inventory of the deleted disk is not mapped into the REST body.
 */
@RestResponse
public class APIDeleteAliyunDiskFromRemoteEvent extends APIEvent {
    private AliyunDiskInventory inventory;

    public APIDeleteAliyunDiskFromRemoteEvent() {
        super(null);
    }

    public APIDeleteAliyunDiskFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(AliyunDiskInventory inventory) {
        this.inventory = inventory;
    }

    public static APIDeleteAliyunDiskFromRemoteEvent __example__() {
        APIDeleteAliyunDiskFromRemoteEvent msg = new APIDeleteAliyunDiskFromRemoteEvent();

        return msg;
    }

}
