/*
 * Signals that syncing an identity zone from the remote side has completed; it carries no payload
 * of its own. The example gives it a generated API id.
 */
package org.fenlario.header.identityzone;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncIdentityFromRemoteEvent extends APIEvent {
    public APISyncIdentityFromRemoteEvent() {
        super(null);
    }

    public APISyncIdentityFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APISyncIdentityFromRemoteEvent __example__() {
        APISyncIdentityFromRemoteEvent event = new APISyncIdentityFromRemoteEvent(uuid());
        return event;
    }
}
