package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * No allTo is given, so the inventory of the deleted disk is not mapped into the REST body.
 */
@RestResponse
public class APIDeleteAliyunDiskFromLocalEvent extends APIEvent {
    private AliyunDiskInventory inventory;

    public APIDeleteAliyunDiskFromLocalEvent() {
        super(null);
    }

    public APIDeleteAliyunDiskFromLocalEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(AliyunDiskInventory inventory) {
        this.inventory = inventory;
    }

    public static APIDeleteAliyunDiskFromLocalEvent __example__() {
        APIDeleteAliyunDiskFromLocalEvent msg = new APIDeleteAliyunDiskFromLocalEvent();

        return msg;
    }

}
