/*
 * Empty reply to deleting a connection access point; it carries no fields of its own.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteConnectionAccessPointLocalEvent extends APIEvent {
    public APIDeleteConnectionAccessPointLocalEvent() {
        super(null);
    }

    public APIDeleteConnectionAccessPointLocalEvent(String apiId) {
        super(apiId);
    }

    /**
     * The sample has nothing to fill, so it returns a bare event.
     */
    public static APIDeleteConnectionAccessPointLocalEvent __example__() {
        APIDeleteConnectionAccessPointLocalEvent event = new APIDeleteConnectionAccessPointLocalEvent();

        return event;
    }
}
