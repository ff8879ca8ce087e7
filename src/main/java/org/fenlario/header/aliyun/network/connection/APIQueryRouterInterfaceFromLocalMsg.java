/*
 * Query request for router interfaces stored locally. It is declared as an auto query that returns
 * VirtualRouterInterfaceInventory records in APIQueryRouterInterfaceFromLocalReply. It is reached
 * by GET on the router-interface path, optionally with a {uuid} segment.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryRouterInterfaceFromLocalReply.class, inventoryClass = VirtualRouterInterfaceInventory.class)
@Action(category = "hybrid.connection", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/router-interface",
        optionalPaths = {"/hybrid/aliyun/router-interface/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryRouterInterfaceFromLocalReply.class
)
public class APIQueryRouterInterfaceFromLocalMsg extends APIQueryMessage {
    // Sample conditions list with a single entry.
    public static List<String> __example__() {
        return Arrays.asList("routerInterface1");
    }
}
