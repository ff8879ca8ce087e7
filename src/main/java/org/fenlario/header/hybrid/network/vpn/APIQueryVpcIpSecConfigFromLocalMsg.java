/*
 * Query request for IPsec configurations stored locally, served by GET on
 * /hybrid/vpn-connection/ipsec, or /hybrid/vpn-connection/ipsec/{uuid} for one. AutoQuery ties it
 * to APIQueryVpcIpSecConfigFromLocalReply and VpcVpnIpSecConfigInventory.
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
 * The action carries only the "read" name, and the request adds no fields to APIQueryMessage.
 */
@AutoQuery(replyClass = APIQueryVpcIpSecConfigFromLocalReply.class, inventoryClass = VpcVpnIpSecConfigInventory.class)
@Action(category = "vpc.vpn", names = {"read"})
@RestRequest(
        path = "/hybrid/vpn-connection/ipsec",
        optionalPaths = "/hybrid/vpn-connection/ipsec/{uuid}",
        method = HttpMethod.GET,
        responseClass = APIQueryVpcIpSecConfigFromLocalReply.class
)
public class APIQueryVpcIpSecConfigFromLocalMsg extends APIQueryMessage {

    // Sample query conditions: an empty list, so no filter.
    public static List<String> __example__() {
        return Arrays.asList();
    }
}
