/*
 * An event with no fields of its own; its constructors either forward an API id or pass null, and
 * the sample factory takes the null path.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIEvent;

public class APIDeleteProtectionGroupEvent extends APIEvent {
    public APIDeleteProtectionGroupEvent() {
        super(null);
    }

    public APIDeleteProtectionGroupEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteProtectionGroupEvent __example__() {
        APIDeleteProtectionGroupEvent evt = new APIDeleteProtectionGroupEvent();
        return evt;
    }
}
