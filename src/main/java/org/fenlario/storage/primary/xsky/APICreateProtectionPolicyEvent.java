/*
 * An event that adds no fields to APIEvent; one constructor forwards a given API id, the other
 * passes null, and the sample factory calls the null form.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIEvent;

public class APICreateProtectionPolicyEvent extends APIEvent {
    public APICreateProtectionPolicyEvent() {
        super(null);
    }

    public APICreateProtectionPolicyEvent(String apiId) {
        super(apiId);
    }

    public static APICreateProtectionPolicyEvent __example__() {
        APICreateProtectionPolicyEvent evt = new APICreateProtectionPolicyEvent();
        return evt;
    }
}
