/*
 * Event returned for a local virtual border router delete; it carries only the api id held by
 * APIEvent.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVirtualBorderRouterLocalEvent extends APIEvent {
    /**
     * Passes a null api id to APIEvent, and the example builds the event this way.
     */
    public APIDeleteVirtualBorderRouterLocalEvent() {
        super(null);
    }

    public APIDeleteVirtualBorderRouterLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteVirtualBorderRouterLocalEvent __example__() {
        APIDeleteVirtualBorderRouterLocalEvent event = new APIDeleteVirtualBorderRouterLocalEvent();

        return event;
    }

}
