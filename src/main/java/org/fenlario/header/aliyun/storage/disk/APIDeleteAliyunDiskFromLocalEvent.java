package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries no payload of its own, so there is no allTo mapping.
 */
@RestResponse
public class APIDeleteAliyunDiskFromLocalEvent extends APIEvent {
    public APIDeleteAliyunDiskFromLocalEvent() {
        super(null);
    }

    public APIDeleteAliyunDiskFromLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteAliyunDiskFromLocalEvent __example__() {
        APIDeleteAliyunDiskFromLocalEvent msg = new APIDeleteAliyunDiskFromLocalEvent();

        return msg;
    }

}
