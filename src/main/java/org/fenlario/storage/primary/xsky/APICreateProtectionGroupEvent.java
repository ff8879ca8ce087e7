/*
 * An event that carries no data beyond APIEvent; one constructor forwards an API id, the other
 * passes null, and the sample factory uses the latter.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIEvent;

public class APICreateProtectionGroupEvent extends APIEvent {
    public APICreateProtectionGroupEvent() {
        super(null);
    }

    public APICreateProtectionGroupEvent(String apiId) {
        super(apiId);
    }

    public static APICreateProtectionGroupEvent __example__() {
        APICreateProtectionGroupEvent evt = new APICreateProtectionGroupEvent();
        return evt;
    }
}
