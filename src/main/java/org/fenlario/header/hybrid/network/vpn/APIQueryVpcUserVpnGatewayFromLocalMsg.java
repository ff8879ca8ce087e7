/*
 * Query request for user VPN gateways stored locally, served by GET on /hybrid/user-vpn, or
 * /hybrid/user-vpn/{uuid} for a single gateway. AutoQuery links it to
 * APIQueryVpcUserVpnGatewayFromLocalReply and VpcUserVpnGatewayInventory.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

/**
 * Only the "read" action name is declared, and the message has no fields of its own.
 */
@AutoQuery(replyClass = APIQueryVpcUserVpnGatewayFromLocalReply.class, inventoryClass = VpcUserVpnGatewayInventory.class)
@Action(category = "vpc.vpn", names = {"read"})
@RestRequest(
        path = "/hybrid/user-vpn",
        optionalPaths = "/hybrid/user-vpn/{uuid}",
        method = HttpMethod.GET,
        responseClass = APIQueryVpcUserVpnGatewayFromLocalReply.class
)
public class APIQueryVpcUserVpnGatewayFromLocalMsg extends APIQueryMessage {

    // Sample conditions: an empty fixed-size list, meaning an unfiltered query.
    public static List<String> __example__() {
        return Arrays.asList();
    }
}
