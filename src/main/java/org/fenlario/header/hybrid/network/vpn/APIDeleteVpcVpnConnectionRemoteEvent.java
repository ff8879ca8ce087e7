/*
 * Bodyless reply event for the remote VPN connection delete, holding only APIEvent's own state.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVpcVpnConnectionRemoteEvent extends APIEvent {

    /**
     * Leaves apiId null; the String form sets it.
     */
    public APIDeleteVpcVpnConnectionRemoteEvent() {
        super(null);
    }

    public APIDeleteVpcVpnConnectionRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Sample event built through the no-argument constructor, so apiId is null.
     */
    public static APIDeleteVpcVpnConnectionRemoteEvent __example__() {
        APIDeleteVpcVpnConnectionRemoteEvent msg = new APIDeleteVpcVpnConnectionRemoteEvent();
        return msg;
    }
}
