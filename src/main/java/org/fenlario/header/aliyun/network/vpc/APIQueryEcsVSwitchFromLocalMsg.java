/*
 * Query for vSwitch records kept locally, sent as GET to /hybrid/aliyun/vswitch or
 * /hybrid/aliyun/vswitch/{uuid}. @AutoQuery names the reply class and EcsVSwitchInventory as the
 * row type, and the Action marks it a read. The GET method keeps it apart from the create request
 * on the same path.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryEcsVSwitchFromLocalReply.class, inventoryClass = EcsVSwitchInventory.class)
@Action(category = "hybrid.network", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/vswitch",
        optionalPaths = {
                "/hybrid/aliyun/vswitch/{uuid}"
        },
        responseClass = APIQueryEcsVSwitchFromLocalReply.class,
        method = HttpMethod.GET
)
public class APIQueryEcsVSwitchFromLocalMsg extends APIQueryMessage {

    public static List<String> __example__() {
        return Arrays.asList(
                "name:EcsVSwitch1"
        );
    }

}
