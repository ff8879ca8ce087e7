/*
 * Queries stored identity zones through AutoQuery, which returns IdentityZoneInventory items in an
 * APIQueryIdentityZoneFromLocalReply. It answers GET /hybrid/identity-zone and the optional
 * single-zone path /hybrid/identity-zone/{uuid}.
 */
package org.fenlario.header.identityzone;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@Action(category = "identityzone", names={"read"})
@AutoQuery(inventoryClass = IdentityZoneInventory.class, replyClass = APIQueryIdentityZoneFromLocalReply.class)
@RestRequest(
        path = "/hybrid/identity-zone",
        optionalPaths = {"/hybrid/identity-zone/{uuid}"},
        responseClass = APIQueryIdentityZoneFromLocalReply.class,
        method = HttpMethod.GET
)
public class APIQueryIdentityZoneFromLocalMsg extends APIQueryMessage {
    // Returns a one-element string list as the example.
    public static List<String> __example__() {
        return Arrays.asList("zone1");
    }
}
