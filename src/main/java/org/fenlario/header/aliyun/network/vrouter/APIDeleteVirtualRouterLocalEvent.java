/*
 * Acknowledgement event for deleting a locally stored virtual router. It carries no payload, so
 * the example is a bare instance.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVirtualRouterLocalEvent extends APIEvent {

    public APIDeleteVirtualRouterLocalEvent() {
        super(null);
    }

    public APIDeleteVirtualRouterLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteVirtualRouterLocalEvent __example__() {
        APIDeleteVirtualRouterLocalEvent event = new APIDeleteVirtualRouterLocalEvent();
        return event;
    }

}
