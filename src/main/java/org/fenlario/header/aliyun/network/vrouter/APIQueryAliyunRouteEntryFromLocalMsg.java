/*
 * Read-only query over locally stored route entries, exposed as GET on the route-entry path.
 * AutoQuery names the reply class and VpcVirtualRouteEntryInventory as the inventory it returns.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryAliyunRouteEntryFromLocalReply.class, inventoryClass = VpcVirtualRouteEntryInventory.class)
@Action(category = "hybrid.network", names = "read")
@RestRequest(
        path = "/hybrid/aliyun/route-entry",
        responseClass = APIQueryAliyunRouteEntryFromLocalReply.class,
        method = HttpMethod.GET
)
public class APIQueryAliyunRouteEntryFromLocalMsg extends APIQueryMessage {

    /**
     * Returns sample query conditions as strings rather than a message instance, unlike the
     * example factories of the create and delete messages.
     */
    public static List<String> __example__() {
        return Arrays.asList("name:AliyunRouteEntry1");
    }
}
