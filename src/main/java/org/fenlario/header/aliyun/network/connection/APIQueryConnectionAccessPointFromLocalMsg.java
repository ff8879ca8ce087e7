/*
 * Query request for access points stored locally. It is declared as an auto query that returns
 * ConnectionAccessPointInventory records in APIQueryConnectionAccessPointFromLocalReply. It is
 * reached by HTTP GET on the access-point path, optionally with a {uuid} segment.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryConnectionAccessPointFromLocalReply.class, inventoryClass = ConnectionAccessPointInventory.class)
@Action(category = "hybrid.connection", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/access-point",
        optionalPaths = {"/hybrid/aliyun/access-point/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryConnectionAccessPointFromLocalReply.class
)
public class APIQueryConnectionAccessPointFromLocalMsg extends APIQueryMessage {
    // Sample query conditions in field:value form, here matching on name.
    public static List<String> __example__() {
        return Arrays.asList("name:connectionAccessPoint1");
    }
}
