/*
 * Empty reply to APIDeleteHybridEipRemoteMsg; the no-arg constructor passes a null apiId to
 * APIEvent and serves __example__.
 */
package org.fenlario.header.hybrid.network.eip;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteHybridEipRemoteEvent extends APIEvent {
    public APIDeleteHybridEipRemoteEvent() {
        super(null);
    }

    public APIDeleteHybridEipRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteHybridEipRemoteEvent __example__() {
        return new APIDeleteHybridEipRemoteEvent();
    }
}
