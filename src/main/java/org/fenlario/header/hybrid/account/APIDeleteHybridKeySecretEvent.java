/*
 * Empty reply to APIDeleteHybridKeySecretMsg. Both constructors only hand an apiId to APIEvent, or
 * null in the no-arg form that __example__ uses.
 */
package org.fenlario.header.hybrid.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteHybridKeySecretEvent extends APIEvent {
    public APIDeleteHybridKeySecretEvent() {
        super(null);
    }

    public APIDeleteHybridKeySecretEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteHybridKeySecretEvent __example__() {
        return new APIDeleteHybridKeySecretEvent();
    }
}
