/*
 * Empty API answer to a key deletion; only the apiId passed to APIEvent identifies it.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteAliyunKeySecretEvent extends APIEvent {
    /**
     * The no-arg form passes a null apiId, and __example__ uses it.
     */
    public APIDeleteAliyunKeySecretEvent() {
        super(null);
    }

    public APIDeleteAliyunKeySecretEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteAliyunKeySecretEvent __example__() {
        return new APIDeleteAliyunKeySecretEvent();
    }
}
