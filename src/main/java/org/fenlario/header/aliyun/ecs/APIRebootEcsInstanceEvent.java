/*
 * Response event for an instance reboot, carrying nothing beyond APIEvent; the no-argument
 * constructor passes a null API id, and __example__ returns such an event.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRebootEcsInstanceEvent extends APIEvent {


    public APIRebootEcsInstanceEvent() {
        super(null);
    }

    public APIRebootEcsInstanceEvent(String apiId) {
        super(apiId);
    }

    public static APIRebootEcsInstanceEvent __example__() {
        APIRebootEcsInstanceEvent msg = new APIRebootEcsInstanceEvent();
        return msg;
    }

}
