/*
 * Query for VPC records kept locally, sent as GET to /hybrid/aliyun/vpc or
 * /hybrid/aliyun/vpc/{uuid}. @AutoQuery names APIQueryEcsVpcFromLocalReply as the reply and
 * EcsVpcInventory as the row type, and the Action marks it a read.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryEcsVpcFromLocalReply.class, inventoryClass = EcsVpcInventory.class)
@Action(category = "hybrid.network", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/vpc",
        optionalPaths = {
                "/hybrid/aliyun/vpc/{uuid}"
        },
        responseClass = APIQueryEcsVpcFromLocalReply.class,
        method = HttpMethod.GET
)
public class APIQueryEcsVpcFromLocalMsg extends APIQueryMessage {

    // The example returns query strings instead of a message instance.
    public static List<String> __example__() {
        return Arrays.asList(
                "ecsVpc1"
        );
    }

}
