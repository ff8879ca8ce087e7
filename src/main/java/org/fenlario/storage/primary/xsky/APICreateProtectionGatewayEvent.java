/*
 * An event that adds nothing to APIEvent beyond two constructors, which forward an optional API
 * id, and a sample factory that uses the no-id form.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIEvent;

public class APICreateProtectionGatewayEvent extends APIEvent {
    public APICreateProtectionGatewayEvent() {
        // A null API id is passed up here, so the id stays unset.
        super(null);
    }

    public APICreateProtectionGatewayEvent(String apiId) {
        super(apiId);
    }

    public static APICreateProtectionGatewayEvent __example__() {
        APICreateProtectionGatewayEvent evt = new APICreateProtectionGatewayEvent();
        return evt;
    }
}
