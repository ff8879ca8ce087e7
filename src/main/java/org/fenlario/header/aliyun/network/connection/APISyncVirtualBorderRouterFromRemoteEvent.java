/*
 * Event that answers a virtual border router sync. It carries nothing beyond what APIEvent holds.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncVirtualBorderRouterFromRemoteEvent extends APIEvent {
    /**
     * The no-argument form passes a null api id to APIEvent. __example__ builds its sample this
     * way.
     */
    public APISyncVirtualBorderRouterFromRemoteEvent() {
        super(null);
    }

    public APISyncVirtualBorderRouterFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APISyncVirtualBorderRouterFromRemoteEvent __example__() {
        APISyncVirtualBorderRouterFromRemoteEvent event = new APISyncVirtualBorderRouterFromRemoteEvent();
        return event;
    }
}
