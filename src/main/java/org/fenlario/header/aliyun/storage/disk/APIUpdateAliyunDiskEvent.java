/*
 * Defines the reply to a disk update request. It carries the updated disk as an
 * AliyunDiskInventory, the field the response annotation names through allTo.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateAliyunDiskEvent extends APIEvent {
    private AliyunDiskInventory inventory;

    /**
     * The no-argument form passes a null API id to the base event, and __example__ uses it.
     */
    public APIUpdateAliyunDiskEvent() {
        super(null);
    }

    public APIUpdateAliyunDiskEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(AliyunDiskInventory inventory) {
        this.inventory = inventory;
    }

    public static APIUpdateAliyunDiskEvent __example__() {
        return new APIUpdateAliyunDiskEvent();
    }
}
