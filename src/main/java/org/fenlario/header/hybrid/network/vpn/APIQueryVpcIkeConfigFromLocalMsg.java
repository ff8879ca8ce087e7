/*
 * Query request for IKE configurations stored locally, served by GET on
 * /hybrid/vpn-connection/ike, or /hybrid/vpn-connection/ike/{uuid} for a single one. AutoQuery
 * binds it to APIQueryVpcIkeConfigFromLocalReply and VpcVpnIkeConfigInventory.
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
 * The action names only "read", and the class declares no fields; the query conditions come from
 * APIQueryMessage.
 */
@AutoQuery(replyClass = APIQueryVpcIkeConfigFromLocalReply.class, inventoryClass = VpcVpnIkeConfigInventory.class)
@Action(category = "vpc.vpn", names = {"read"})
@RestRequest(
        path = "/hybrid/vpn-connection/ike",
        optionalPaths = "/hybrid/vpn-connection/ike/{uuid}",
        method = HttpMethod.GET,
        responseClass = APIQueryVpcIkeConfigFromLocalReply.class
)
public class APIQueryVpcIkeConfigFromLocalMsg extends APIQueryMessage {

    // Sample query conditions: an empty, fixed-size list, meaning no conditions.
    public static List<String> __example__() {
        return Arrays.asList();
    }
}
