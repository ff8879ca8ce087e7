/*
 * Empty reply to APIDetachHybridEipFromEcsMsg; only an apiId, or null from the no-arg constructor
 * used by __example__, reaches APIEvent.
 */
package org.fenlario.header.hybrid.network.eip;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDetachHybridEipFromEcsEvent extends APIEvent {
    public APIDetachHybridEipFromEcsEvent() {
        super(null);
    }

    public APIDetachHybridEipFromEcsEvent(String apiId) {
        super(apiId);
    }

    public static APIDetachHybridEipFromEcsEvent __example__() {
        return new APIDetachHybridEipFromEcsEvent();
    }
}
