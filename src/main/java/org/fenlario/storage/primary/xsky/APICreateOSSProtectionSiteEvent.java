/*
 * An event that adds no fields to APIEvent: its constructors only forward an API id to the
 * superclass, and the sample factory builds one with no id.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIEvent;

public class APICreateOSSProtectionSiteEvent extends APIEvent {
    public APICreateOSSProtectionSiteEvent() {
        // Passing null leaves the API id unset until the framework or caller supplies one.
        super(null);
    }

    public APICreateOSSProtectionSiteEvent(String apiId) {
        super(apiId);
    }

    public static APICreateOSSProtectionSiteEvent __example__() {
        APICreateOSSProtectionSiteEvent evt = new APICreateOSSProtectionSiteEvent();
        return evt;
    }
}
