/*
 * Event that answers a remote router-interface delete and adds no fields to what APIEvent holds.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteRouterInterfaceRemoteEvent extends APIEvent {
    /**
     * The no-argument form passes a null api id to APIEvent, and the example is built this way.
     */
    public APIDeleteRouterInterfaceRemoteEvent() {
        super(null);
    }

    public APIDeleteRouterInterfaceRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteRouterInterfaceRemoteEvent __example__() {
        APIDeleteRouterInterfaceRemoteEvent event = new APIDeleteRouterInterfaceRemoteEvent();

        return event;
    }
}
