/*
 * Empty response event for APIDeleteOssBucketRemoteMsg that adds no fields to APIEvent.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteOssBucketRemoteEvent extends APIEvent {
    /**
     * Passes a null apiId to APIEvent; __example__ builds its sample through this constructor.
     */
    public APIDeleteOssBucketRemoteEvent(){
        super(null);
    }
    public APIDeleteOssBucketRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteOssBucketRemoteEvent __example__() {
        APIDeleteOssBucketRemoteEvent event = new APIDeleteOssBucketRemoteEvent();
        return event;
    }
}
