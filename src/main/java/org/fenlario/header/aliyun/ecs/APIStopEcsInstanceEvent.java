/*
 * Response event for an instance stop, carrying nothing beyond APIEvent; the no-argument
 * constructor passes a null API id, and __example__ returns such an event.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIStopEcsInstanceEvent extends APIEvent {


    public APIStopEcsInstanceEvent() {
        super(null);
    }

    public APIStopEcsInstanceEvent(String apiId) {
        super(apiId);
    }

    public static APIStopEcsInstanceEvent __example__() {
        APIStopEcsInstanceEvent msg = new APIStopEcsInstanceEvent();
        return msg;
    }

}
