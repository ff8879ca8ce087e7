/*
 * Empty reply to deleting an L3 network to VSwitch connection; it has no fields.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent extends APIEvent {
    /**
     * Relies on APIEvent's no-arg constructor implicitly rather than passing a null API id.
     */
    public APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent() {
    }

    public APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent __example__() {
        APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent event = new APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent();
        return event;
    }
}
