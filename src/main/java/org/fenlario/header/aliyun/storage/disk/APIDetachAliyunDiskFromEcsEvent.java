/*
 * Event for the detach call whose @RestResponse allTo value puts the whole AliyunDiskInventory in
 * the REST body. The no-arg constructor passes a null apiId; __example__ uses it and leaves
 * inventory unset.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIDetachAliyunDiskFromEcsEvent extends APIEvent {
    private AliyunDiskInventory inventory;

    public APIDetachAliyunDiskFromEcsEvent() {
        super(null);
    }

    public APIDetachAliyunDiskFromEcsEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(AliyunDiskInventory inventory) {
        this.inventory = inventory;
    }

    public static APIDetachAliyunDiskFromEcsEvent __example__() {
        return new APIDetachAliyunDiskFromEcsEvent();
    }
}
