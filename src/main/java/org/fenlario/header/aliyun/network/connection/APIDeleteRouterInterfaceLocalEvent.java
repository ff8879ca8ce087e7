/*
 * Empty reply to a local router interface delete; it has no fields.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteRouterInterfaceLocalEvent extends APIEvent {
    /**
     * Passes a null API id to APIEvent; the String constructor sets one instead.
     */
    public APIDeleteRouterInterfaceLocalEvent() {
        super(null);
    }

    public APIDeleteRouterInterfaceLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteRouterInterfaceLocalEvent __example__() {
        APIDeleteRouterInterfaceLocalEvent event = new APIDeleteRouterInterfaceLocalEvent();
        return event;
    }
}
