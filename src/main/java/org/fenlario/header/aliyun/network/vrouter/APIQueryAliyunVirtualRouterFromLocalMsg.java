/*
 * Read-only query over locally stored virtual routers, exposed as GET on the vrouter path, with an
 * optional path that takes a router UUID.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryAliyunVirtualRouterFromLocalReply.class, inventoryClass = VpcVirtualRouterInventory.class)
@Action(category = "hybrid.network", names = "read")
@RestRequest(
        path = "/hybrid/aliyun/vrouter",
        optionalPaths = "/hybrid/aliyun/vrouter/{uuid}",
        responseClass = APIQueryAliyunVirtualRouterFromLocalReply.class,
        method = HttpMethod.GET
)
public class APIQueryAliyunVirtualRouterFromLocalMsg extends APIQueryMessage {

    public static List<String> __example__() {
        return Arrays.asList("name=Test", "state=Enabled");
    }
}
