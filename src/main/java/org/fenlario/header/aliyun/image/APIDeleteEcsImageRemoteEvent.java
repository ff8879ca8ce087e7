/*
 * Empty response to the remote ECS image delete request. The no-argument constructor passes a null
 * API id to APIEvent, and the example adds nothing.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse()
public class APIDeleteEcsImageRemoteEvent extends APIEvent {
    public APIDeleteEcsImageRemoteEvent() {
        super(null);
    }

    public APIDeleteEcsImageRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteEcsImageRemoteEvent __example__() {
        APIDeleteEcsImageRemoteEvent event = new APIDeleteEcsImageRemoteEvent();

        return event;
    }
}
