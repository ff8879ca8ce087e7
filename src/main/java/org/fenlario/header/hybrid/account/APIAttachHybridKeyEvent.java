/*
 * Reply to the attach request of APIAttachHybridKeyMsg; it carries no fields, so only the APIEvent
 * state set through super reaches the caller.
 */
package org.fenlario.header.hybrid.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAttachHybridKeyEvent extends APIEvent {
    public APIAttachHybridKeyEvent() {
        super(null);
    }

    public APIAttachHybridKeyEvent(String apiId) {
        super(apiId);
    }

    public static APIAttachHybridKeyEvent __example__() {
        return new APIAttachHybridKeyEvent();
    }
}
