/*
 * Empty response event for APIDeleteOssBucketNameLocalMsg that adds no fields to APIEvent.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteOssBucketNameLocalEvent extends APIEvent {
    /**
     * Passes a null apiId to APIEvent; __example__ builds its sample through this constructor.
     */
    public APIDeleteOssBucketNameLocalEvent(){
        super(null);
    }

    public APIDeleteOssBucketNameLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteOssBucketNameLocalEvent __example__() {
        APIDeleteOssBucketNameLocalEvent event = new APIDeleteOssBucketNameLocalEvent();
        return event;
    }
}
