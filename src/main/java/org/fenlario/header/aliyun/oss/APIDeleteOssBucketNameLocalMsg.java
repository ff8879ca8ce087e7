/*
 * Request message for deleting an OSS bucket record by uuid, sent as HTTP DELETE on
 * /hybrid/aliyun/oss-bucket/{uuid} and answered by APIDeleteOssBucketNameLocalEvent. Its path has
 * no /remote segment, which keeps it on a separate endpoint from APIDeleteOssBucketRemoteMsg.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/aliyun/oss-bucket/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteOssBucketNameLocalEvent.class
)
@Action(category = EcsOssConstant.ACTION_CATEGORY)
public class APIDeleteOssBucketNameLocalMsg extends APIDeleteMessage {
    /**
     * Fills {uuid} in the path and must name an OssBucketVO record, with checkAccount set.
     */
    @APIParam(resourceType = OssBucketVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteOssBucketNameLocalMsg __example__() {
        APIDeleteOssBucketNameLocalMsg msg = new APIDeleteOssBucketNameLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
