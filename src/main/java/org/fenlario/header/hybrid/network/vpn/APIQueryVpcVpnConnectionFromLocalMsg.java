/*
 * Query request for VPN connections stored locally, served by GET on /hybrid/vpn-connection, or
 * /hybrid/vpn-connection/{uuid} for one. AutoQuery ties it to
 * APIQueryVpcVpnConnectionFromLocalReply and VpcVpnConnectionInventory.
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
 * The action names only "read"; the message adds no fields to APIQueryMessage.
 */
@AutoQuery(replyClass = APIQueryVpcVpnConnectionFromLocalReply.class, inventoryClass = VpcVpnConnectionInventory.class)
@Action(category = "vpc.vpn", names = {"read"})
@RestRequest(
        path = "/hybrid/vpn-connection",
        optionalPaths = "/hybrid/vpn-connection/{uuid}",
        method = HttpMethod.GET,
        responseClass = APIQueryVpcVpnConnectionFromLocalReply.class
)
public class APIQueryVpcVpnConnectionFromLocalMsg extends APIQueryMessage {

    // Sample conditions: an empty list, so the query has no filter.
    public static List<String> __example__() {
        return Arrays.asList();
    }
}
