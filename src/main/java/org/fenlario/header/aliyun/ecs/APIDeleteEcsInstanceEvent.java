/*
 * Event for the remote deletion, whose single result string is the field RestResponse names
 * through allTo.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "result")
public class APIDeleteEcsInstanceEvent extends APIEvent {
    private String result;

    /**
     * The no-argument constructor passes a null api id.
     */
    public APIDeleteEcsInstanceEvent() {
        super(null);
    }

    public APIDeleteEcsInstanceEvent(String apiId) {
        super(apiId);
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static APIDeleteEcsInstanceEvent __example__() {
        APIDeleteEcsInstanceEvent event = new APIDeleteEcsInstanceEvent();
        // EcsStatus does not override toString, so the example result reads DeletionFinished.
        event.setResult(EcsStatus.DeletionFinished.toString());
        return event;
    }
}
