/*
 * Empty API answer to a detach request; only the apiId passed to APIEvent identifies it.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDetachAliyunKeyEvent extends APIEvent {
    /**
     * The no-arg form passes a null apiId, and __example__ uses it.
     */
    public APIDetachAliyunKeyEvent() {
        super(null);
    }

    public APIDetachAliyunKeyEvent(String apiId) {
        super(apiId);
    }

    public static APIDetachAliyunKeyEvent __example__() {
        return new APIDetachAliyunKeyEvent();
    }
}
