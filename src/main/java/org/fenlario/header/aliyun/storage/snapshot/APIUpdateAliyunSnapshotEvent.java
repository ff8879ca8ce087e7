/*
 * Acknowledges a snapshot update. It declares no payload of its own, so the reply holds only what
 * the base APIEvent carries.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIUpdateAliyunSnapshotEvent extends APIEvent {
    /**
     * The no-argument form leaves the API id null.
     */
    public APIUpdateAliyunSnapshotEvent() {
        super(null);
    }

    public APIUpdateAliyunSnapshotEvent(String apiId) {
        super(apiId);
    }

    public static APIUpdateAliyunSnapshotEvent __example__() {
        return new APIUpdateAliyunSnapshotEvent();
    }
}
