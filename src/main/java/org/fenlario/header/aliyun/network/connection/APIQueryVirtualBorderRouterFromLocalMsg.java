/*
 * Query request for virtual border routers stored locally. It is declared as an auto query that
 * returns VirtualBorderRouterInventory records in APIQueryVirtualBorderRouterFromLocalReply. It is
 * reached by GET on the border-router path, optionally with a {uuid} segment.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryVirtualBorderRouterFromLocalReply.class, inventoryClass = VirtualBorderRouterInventory.class)
@Action(category = "hybrid.connection", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/border-router",
        optionalPaths = {"/hybrid/aliyun/border-router/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryVirtualBorderRouterFromLocalReply.class
)
public class APIQueryVirtualBorderRouterFromLocalMsg extends APIQueryMessage {
    // Sample condition in field:value form, matching on name.
    public static List<String> __example__() {
        return Arrays.asList("name:vb1");
    }
}
