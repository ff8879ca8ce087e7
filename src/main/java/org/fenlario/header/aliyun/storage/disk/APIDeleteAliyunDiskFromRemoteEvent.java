package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries no payload of its own, so there is no allTo mapping.
 */
@RestResponse
public class APIDeleteAliyunDiskFromRemoteEvent extends APIEvent {
    public APIDeleteAliyunDiskFromRemoteEvent() {
        super(null);
    }

    public APIDeleteAliyunDiskFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteAliyunDiskFromRemoteEvent __example__() {
        APIDeleteAliyunDiskFromRemoteEvent msg = new APIDeleteAliyunDiskFromRemoteEvent();

        return msg;
    }

}
