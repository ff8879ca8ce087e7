/*
 * Bodyless reply event for the local VPN connection delete; nothing is added beyond APIEvent.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVpcVpnConnectionLocalEvent extends APIEvent {

    /**
     * Passes a null apiId; use the String constructor to tie the event to a call.
     */
    public APIDeleteVpcVpnConnectionLocalEvent() {
        super(null);
    }

    public APIDeleteVpcVpnConnectionLocalEvent(String apiId) {
        super(apiId);
    }

    /**
     * Sample event with no apiId set.
     */
    public static APIDeleteVpcVpnConnectionLocalEvent __example__() {
        APIDeleteVpcVpnConnectionLocalEvent msg = new APIDeleteVpcVpnConnectionLocalEvent();
        return msg;
    }
}
