/*
 * Signals that a local identity zone delete has completed; it carries no payload beyond what
 * APIEvent holds. The example creates it with a null API id.
 */
package org.fenlario.header.identityzone;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteIdentityZoneInLocalEvent extends APIEvent {
    public APIDeleteIdentityZoneInLocalEvent() {
        super(null);
    }

    public APIDeleteIdentityZoneInLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteIdentityZoneInLocalEvent __example__() {
        APIDeleteIdentityZoneInLocalEvent event = new APIDeleteIdentityZoneInLocalEvent();
        return event;
    }
}
