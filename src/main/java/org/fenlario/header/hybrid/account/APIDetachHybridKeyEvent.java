/*
 * Empty reply to APIDetachHybridKeyMsg; the no-arg constructor passes a null apiId to APIEvent and
 * backs __example__.
 */
package org.fenlario.header.hybrid.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDetachHybridKeyEvent extends APIEvent {
    public APIDetachHybridKeyEvent() {
        super(null);
    }

    public APIDetachHybridKeyEvent(String apiId) {
        super(apiId);
    }

    public static APIDetachHybridKeyEvent __example__() {
        return new APIDetachHybridKeyEvent();
    }
}
