/*
 * Bodyless reply event for the remote user VPN gateway delete; it carries only what APIEvent
 * itself holds.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVpcUserVpnGatewayRemoteEvent extends APIEvent {

    /**
     * The no-argument form passes a null apiId to APIEvent, so the event is not tied to any API
     * call.
     */
    public APIDeleteVpcUserVpnGatewayRemoteEvent() {
        super(null);
    }

    public APIDeleteVpcUserVpnGatewayRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Sample event built without an apiId, so its apiId stays null.
     */
    public static APIDeleteVpcUserVpnGatewayRemoteEvent __example__() {
        APIDeleteVpcUserVpnGatewayRemoteEvent msg = new APIDeleteVpcUserVpnGatewayRemoteEvent();
        return msg;
    }
}
