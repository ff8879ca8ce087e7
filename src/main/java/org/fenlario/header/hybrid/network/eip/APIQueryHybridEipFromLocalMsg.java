/*
 * Defines the read-only REST query for locally stored hybrid EIP records. A GET on /hybrid/eip, or
 * /hybrid/eip/{uuid} for a single record, is served by the auto-query layer, which maps results to
 * HybridEipAddressInventory and returns them in APIQueryHybridEipFromLocalReply.
 */
package org.fenlario.header.hybrid.network.eip;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network", names = {"read"})
@RestRequest(path = "/hybrid/eip",
        optionalPaths = {"/hybrid/eip/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryHybridEipFromLocalReply.class)
@AutoQuery(replyClass = APIQueryHybridEipFromLocalReply.class, inventoryClass = HybridEipAddressInventory.class)
public class APIQueryHybridEipFromLocalMsg extends APIQueryMessage {
    // Returns a fixed one-element sample list; it sets no query conditions on the message.
    public static List<String> __example__() {
        return  Arrays.asList("eip1");
    }
}
