/*
 * API event answering a data center sync request. It carries nothing beyond what APIEvent holds.
 */
package org.fenlario.header.datacenter;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncDataCenterFromRemoteEvent extends APIEvent {
    public APISyncDataCenterFromRemoteEvent() {
        super(null);
    }

    public APISyncDataCenterFromRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Passes a fresh uuid() as the apiId, where the other example events here pass null.
     */
    public static APISyncDataCenterFromRemoteEvent __example__() {
        APISyncDataCenterFromRemoteEvent event = new APISyncDataCenterFromRemoteEvent(uuid());
        return event;
    }
}
