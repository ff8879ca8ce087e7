/*
 * Query request for connection relationships stored locally. It is declared as an auto query that
 * returns ConnectionRelationShipInventory records in
 * APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply. It is reached by GET on the
 * relationships path or with a {uuid} segment, and the HTTP method alone sets it apart from the
 * POST lookup on the same path.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply.class, inventoryClass = ConnectionRelationShipInventory.class)
@Action(category = "hybrid.connection", names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/relationships",
        optionalPaths = {"/hybrid/aliyun/relationships/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply.class
)
public class APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchMsg extends APIQueryMessage {
    // Sample conditions list with a single entry.
    public static List<String> __example__() {
        return Arrays.asList("relationship1");
    }
}
