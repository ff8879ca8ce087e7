/*
 * Event that answers an access point sync. It carries nothing beyond what APIEvent holds.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncConnectionAccessPointFromRemoteEvent extends APIEvent {
    /**
     * The no-argument form passes a null api id to APIEvent. __example__ builds its sample this
     * way.
     */
    public APISyncConnectionAccessPointFromRemoteEvent() {
        super(null);
    }

    public APISyncConnectionAccessPointFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APISyncConnectionAccessPointFromRemoteEvent __example__() {
        APISyncConnectionAccessPointFromRemoteEvent event = new APISyncConnectionAccessPointFromRemoteEvent();
        return event;
    }
}
