/*
 * Declares a GET query for VPN gateway records, served at /hybrid/vpc-vpn or
 * /hybrid/vpc-vpn/{uuid}. @AutoQuery links it to VpcVpnGatewayInventory and to
 * APIQueryVpcVpnGatewayFromLocalReply as the response type.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn", names = {"read"})
@RestRequest(
        path = "/hybrid/vpc-vpn",
        optionalPaths = {
                "/hybrid/vpc-vpn/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQueryVpcVpnGatewayFromLocalReply.class
)
@AutoQuery(inventoryClass = VpcVpnGatewayInventory.class, replyClass = APIQueryVpcVpnGatewayFromLocalReply.class)
public class APIQueryVpcVpnGatewayFromLocalMsg extends APIQueryMessage {
    // Returns a fixed-size empty list, built by Arrays.asList over a zero-length array.
    public static List<String> __example__() {
        return Arrays.asList(new String[0]);
    }

}
