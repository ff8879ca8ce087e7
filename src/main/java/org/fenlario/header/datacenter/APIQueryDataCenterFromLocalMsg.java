/*
 * Auto-query API for data centers stored locally. It is served on GET /hybrid/data-center, with an
 * optional /{uuid} form. The AutoQuery annotation names the reply class and DataCenterInventory as
 * the inventory class.
 */
package org.fenlario.header.datacenter;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

/**
 * @api
 * query data center
 * @category datacenter
 */
@AutoQuery(replyClass = APIQueryDataCenterFromLocalReply.class, inventoryClass = DataCenterInventory.class)
@Action(category = DataCenterConstant.ACTION_CATEGORY, names = {"read"})
@RestRequest(
        path = "/hybrid/data-center",
        optionalPaths = "/hybrid/data-center/{uuid}",
        responseClass = APIQueryDataCenterFromLocalReply.class,
        method = HttpMethod.GET
)
public class APIQueryDataCenterFromLocalMsg extends APIQueryMessage {
        // Unlike the other example builders, this returns a one-element list of sample query
        // condition strings instead of a message object.
        public static List<String> __example__() {
        return Arrays.asList("name:datacenter1s");
    }
}
