/*
 * Event that answers the delete-all request with a list of uuids, the field RestResponse names
 * through allTo.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "uuids")
public class APIDeleteAllEcsInstancesFromDataCenterEvent extends APIEvent {
    private List<String> uuids;

    /**
     * The no-argument constructor passes a null api id; __example__ uses it and leaves uuids null.
     */
    public APIDeleteAllEcsInstancesFromDataCenterEvent() {
        super(null);
    }

    public APIDeleteAllEcsInstancesFromDataCenterEvent(String apiId) {
        super(apiId);
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public static APIDeleteAllEcsInstancesFromDataCenterEvent __example__() {
        APIDeleteAllEcsInstancesFromDataCenterEvent event = new APIDeleteAllEcsInstancesFromDataCenterEvent();
        return event;
    }
}
