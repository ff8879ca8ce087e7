/*
 * Acknowledgement event for deleting a remote route entry. It holds no fields of its own, so the
 * example factory returns a bare instance.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteAliyunRouteEntryRemoteEvent extends APIEvent {

    public APIDeleteAliyunRouteEntryRemoteEvent() {
        super(null);
    }

    public APIDeleteAliyunRouteEntryRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteAliyunRouteEntryRemoteEvent __example__() {
        APIDeleteAliyunRouteEntryRemoteEvent event = new APIDeleteAliyunRouteEntryRemoteEvent();

        return event;
    }

}
