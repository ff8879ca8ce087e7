/*
 * Query message for Aliyun snapshots. GET /hybrid/aliyun/snapshot lists them and the optional
 * /{uuid} path selects one; AutoQuery ties the query to AliyunSnapshotInventory results returned
 * in APIQueryAliyunSnapshotFromLocalReply.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.snapshot", names ="read")
@AutoQuery(
        replyClass = APIQueryAliyunSnapshotFromLocalReply.class,
        inventoryClass = AliyunSnapshotInventory.class
)
@RestRequest(
        path = "/hybrid/aliyun/snapshot",
        method = HttpMethod.GET,
        optionalPaths = {"/hybrid/aliyun/snapshot/{uuid}"},
        responseClass = APIQueryAliyunSnapshotFromLocalReply.class
)
public class APIQueryAliyunSnapshotFromLocalMsg extends APIQueryMessage {
    public APIQueryAliyunSnapshotFromLocalMsg() {
    }


    // The sample is a list of query condition strings in field=value form, not a message instance.
    public static List<String> __example__() {
        return Arrays.asList("name=snapshot2", "name=snapshot2");
    }
}
