package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncRouterInterfaceFromRemoteEvent extends APIEvent {
    public APISyncRouterInterfaceFromRemoteEvent() {
        super(null);
    }

    public APISyncRouterInterfaceFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APISyncRouterInterfaceFromRemoteEvent __example__() {
        APISyncRouterInterfaceFromRemoteEvent event = new APISyncRouterInterfaceFromRemoteEvent();
        return event;
    }
}
