/*
 * Response event for the router interface update, with no fields of its own beyond what APIEvent
 * holds.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIUpdateRouteInterfaceRemoteEvent extends APIEvent {
    /**
     * Passes a null API id to APIEvent; __example__ builds its sample through this constructor.
     */
    public APIUpdateRouteInterfaceRemoteEvent() {
        super(null);
    }

    /**
     * Ties the event to the request whose API id is given.
     */
    public APIUpdateRouteInterfaceRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIUpdateRouteInterfaceRemoteEvent __example__() {
        APIUpdateRouteInterfaceRemoteEvent event = new APIUpdateRouteInterfaceRemoteEvent();
        return event;
    }
}
