/*
 * API event acknowledging a remote OSS bucket file deletion. It carries no fields of its own, so
 * the reply holds only what APIEvent provides.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteOssBucketFileRemoteEvent extends APIEvent {
    public APIDeleteOssBucketFileRemoteEvent() {
        super(null);
    }

    public APIDeleteOssBucketFileRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * The sample is an empty event.
     */
    public static APIDeleteOssBucketFileRemoteEvent __example__() {
        APIDeleteOssBucketFileRemoteEvent event = new APIDeleteOssBucketFileRemoteEvent();

        return event;
    }
}
