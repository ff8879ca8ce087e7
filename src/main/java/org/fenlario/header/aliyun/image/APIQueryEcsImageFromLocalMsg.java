/*
 * Queries the stored ECS image records through the AutoQuery mechanism and returns them as
 * EcsImageInventory entries. It is a read action served by GET on /hybrid/aliyun/image, or on
 * /hybrid/aliyun/image/{uuid} for one record.
 */
package org.fenlario.header.aliyun.image;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryEcsImageFromLocalReply.class, inventoryClass = EcsImageInventory.class)
@Action(category = EcsImageConstant.ACTION_CATEGORY, names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/image",
        optionalPaths = {"/hybrid/aliyun/image/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryEcsImageFromLocalReply.class
)
public class APIQueryEcsImageFromLocalMsg extends APIQueryMessage {

    // Returns sample query conditions as "field=value" strings instead of a built message.
    public static List<String> __example__() {
        return Arrays.asList("name=image1");
    }
}
