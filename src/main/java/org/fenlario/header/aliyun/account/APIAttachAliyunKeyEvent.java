/*
 * Empty API answer to an attach request; only the apiId passed to APIEvent identifies it.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAttachAliyunKeyEvent extends APIEvent {
    /**
     * The no-arg form passes a null apiId, and __example__ uses it.
     */
    public APIAttachAliyunKeyEvent() {
        super(null);
    }

    public APIAttachAliyunKeyEvent(String apiId) {
        super(apiId);
    }

    public static APIAttachAliyunKeyEvent __example__() {
        return new APIAttachAliyunKeyEvent();
    }
}
