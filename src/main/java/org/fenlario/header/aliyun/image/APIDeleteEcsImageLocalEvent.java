/*
 * Empty response to the local ECS image delete request. It carries no data, and the no-argument
 * constructor passes a null API id to APIEvent.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse()
public class APIDeleteEcsImageLocalEvent extends APIEvent {
    public APIDeleteEcsImageLocalEvent() {
        super(null);
    }

    public APIDeleteEcsImageLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteEcsImageLocalEvent __example__() {
        APIDeleteEcsImageLocalEvent event = new APIDeleteEcsImageLocalEvent();

        return event;
    }
}
