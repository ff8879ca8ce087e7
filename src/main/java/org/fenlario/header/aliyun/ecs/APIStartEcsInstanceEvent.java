/*
 * Response event for an instance start, carrying nothing beyond APIEvent; the no-argument
 * constructor passes a null API id, and __example__ returns such an event.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIStartEcsInstanceEvent extends APIEvent {


    public APIStartEcsInstanceEvent() {
        super(null);
    }

    public APIStartEcsInstanceEvent(String apiId) {
        super(apiId);
    }

    public static APIStartEcsInstanceEvent __example__() {
        APIStartEcsInstanceEvent msg = new APIStartEcsInstanceEvent();
        return msg;
    }
}
