/*
 * Event answering a remote virtual border router recovery; beyond its constructors and a sample,
 * it adds nothing to APIEvent.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRecoveryVirtualBorderRouterRemoteEvent extends APIEvent {
    /**
     * Hands a null api id to APIEvent, and the example is built this way.
     */
    public APIRecoveryVirtualBorderRouterRemoteEvent() {
        super(null);
    }

    public APIRecoveryVirtualBorderRouterRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIRecoveryVirtualBorderRouterRemoteEvent __example__() {
        APIRecoveryVirtualBorderRouterRemoteEvent reply = new APIRecoveryVirtualBorderRouterRemoteEvent();

        return reply;
    }
}
