/*
 * Has the same shape as APIDeleteEcsInstanceEvent, a single result string named by RestResponse,
 * but answers APIDeleteEcsInstanceLocalMsg.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "result")
public class APIDeleteEcsInstanceLocalEvent extends APIEvent {
    private String result;

    public APIDeleteEcsInstanceLocalEvent() {
        super(null);
    }

    public APIDeleteEcsInstanceLocalEvent(String apiId) {
        super(apiId);
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static APIDeleteEcsInstanceLocalEvent __example__() {
        APIDeleteEcsInstanceLocalEvent event = new APIDeleteEcsInstanceLocalEvent();
        // The example result is the text DeletionFinished, from the default toString of EcsStatus.
        event.setResult(EcsStatus.DeletionFinished.toString());
        return event;
    }
}
