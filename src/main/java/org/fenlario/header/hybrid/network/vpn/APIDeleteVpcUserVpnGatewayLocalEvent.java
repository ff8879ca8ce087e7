/*
 * Empty reply to deleting a user VPN gateway. It carries nothing but the API id given to the
 * constructor, which the no-argument constructor leaves null. __example___2 returns the same
 * sample typed as APIEvent.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVpcUserVpnGatewayLocalEvent extends APIEvent {
    public APIDeleteVpcUserVpnGatewayLocalEvent() {
        super(null);
    }

    public APIDeleteVpcUserVpnGatewayLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteVpcUserVpnGatewayLocalEvent __example__() {
        APIDeleteVpcUserVpnGatewayLocalEvent msg = new APIDeleteVpcUserVpnGatewayLocalEvent();
        return msg;
    }

    public static APIEvent __example___2() {
        return __example__();
    }
}
