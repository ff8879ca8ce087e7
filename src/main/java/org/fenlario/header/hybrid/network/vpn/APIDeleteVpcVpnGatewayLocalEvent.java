/*
 * Bodyless reply event for the local VPN gateway delete, with nothing added to APIEvent.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVpcVpnGatewayLocalEvent extends APIEvent {

    /**
     * The null passed here is the apiId, so no call is linked.
     */
    public APIDeleteVpcVpnGatewayLocalEvent() {
        super(null);
    }

    public APIDeleteVpcVpnGatewayLocalEvent(String apiId) {
        super(apiId);
    }

    /**
     * Sample event whose apiId stays null.
     */
    public static APIDeleteVpcVpnGatewayLocalEvent __example__() {
        APIDeleteVpcVpnGatewayLocalEvent msg = new APIDeleteVpcVpnGatewayLocalEvent();
        return msg;
    }
}
