package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * No allTo is given, so the event has no payload of its own.
 */
@RestResponse
public class APIUpdateEcsInstanceVncPasswordEvent extends APIEvent {

    /**
     * Passes a null api id. Use the apiId form when answering a request.
     */
    public APIUpdateEcsInstanceVncPasswordEvent() {
        super(null);
    }

    public APIUpdateEcsInstanceVncPasswordEvent(String apiId) {
        super(apiId);
    }

    public static APIUpdateEcsInstanceVncPasswordEvent __example__() {
        APIUpdateEcsInstanceVncPasswordEvent event = new APIUpdateEcsInstanceVncPasswordEvent();
        return event;
    }

}
