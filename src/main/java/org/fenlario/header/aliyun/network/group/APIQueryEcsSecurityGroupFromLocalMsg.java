/*
 * Read-only API query over security group inventories, with no fields of its own. @AutoQuery pairs
 * it with APIQueryEcsSecurityGroupFromLocalReply and EcsSecurityGroupInventory. It is served by
 * GET /hybrid/aliyun/security-group, or by /{uuid} for a single group.
 */
package org.fenlario.header.aliyun.network.group;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryEcsSecurityGroupFromLocalReply.class, inventoryClass = EcsSecurityGroupInventory.class)
@Action(category = "hybrid.network", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/security-group",
        responseClass = APIQueryEcsSecurityGroupFromLocalReply.class,
        optionalPaths = {"/hybrid/aliyun/security-group/{uuid}"},
        method = HttpMethod.GET
)
public class APIQueryEcsSecurityGroupFromLocalMsg extends APIQueryMessage {
    // Returns sample query conditions, not a message; the one condition is written as field:value,
    // matching on name.
    public static List<String> __example__() {
        return Arrays.asList("name:ecsSecurityGroup1");
    }
}
