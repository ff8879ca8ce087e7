/*
 * Query request over OssBucketInventory records, answered by APIQueryOssBucketFileNameReply, sent
 * as HTTP GET on /hybrid/aliyun/oss-bucket. An optional path adds a {uuid} segment.
 */
package org.fenlario.header.aliyun.oss;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryOssBucketFileNameReply.class, inventoryClass = OssBucketInventory.class)
@Action(category = EcsOssConstant.ACTION_CATEGORY, names = "read")
@RestRequest(
        path = "/hybrid/aliyun/oss-bucket",
        optionalPaths = {"/hybrid/aliyun/oss-bucket/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryOssBucketFileNameReply.class
)
public class APIQueryOssBucketFileNameMsg extends APIQueryMessage {

    // Returns a list of strings instead of a message instance, unlike the other __example__
    // methods here. Its single entry is "name:ossbk1".
    public static List<String> __example__() {
        return Arrays.asList("name:ossbk1");
    }

}
