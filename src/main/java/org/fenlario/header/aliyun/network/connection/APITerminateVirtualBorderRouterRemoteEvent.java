/*
 * Event that answers a virtual border router terminate request. It carries nothing beyond what
 * APIEvent holds.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APITerminateVirtualBorderRouterRemoteEvent extends APIEvent {
    /**
     * The no-argument form passes a null api id to APIEvent. __example__ builds its sample this
     * way.
     */
    public APITerminateVirtualBorderRouterRemoteEvent() {
        super(null);
    }

    public APITerminateVirtualBorderRouterRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APITerminateVirtualBorderRouterRemoteEvent __example__() {
        APITerminateVirtualBorderRouterRemoteEvent event = new APITerminateVirtualBorderRouterRemoteEvent();
        return event;
    }
}
