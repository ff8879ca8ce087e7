/*
 * Empty reply to APIDeleteHybridEipFromLocalMsg; the no-arg constructor passes a null apiId to
 * APIEvent and backs __example__.
 */
package org.fenlario.header.hybrid.network.eip;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteHybridEipFromLocalEvent extends APIEvent {
    public APIDeleteHybridEipFromLocalEvent() {
        super(null);
    }

    public APIDeleteHybridEipFromLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteHybridEipFromLocalEvent __example__() {
        return new APIDeleteHybridEipFromLocalEvent();
    }
}
