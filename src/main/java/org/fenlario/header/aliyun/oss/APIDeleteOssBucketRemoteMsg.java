/*
 * Request message for deleting an OSS bucket by uuid, sent as HTTP DELETE on
 * /hybrid/aliyun/oss-bucket/remote/{uuid} and answered by APIDeleteOssBucketRemoteEvent. The added
 * /remote segment separates it from APIDeleteOssBucketNameLocalMsg.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/aliyun/oss-bucket/remote/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteOssBucketRemoteEvent.class
)
@Action(category = EcsOssConstant.ACTION_CATEGORY)
public class APIDeleteOssBucketRemoteMsg extends APIDeleteMessage {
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

    public static APIDeleteOssBucketRemoteMsg __example__() {
        APIDeleteOssBucketRemoteMsg msg = new APIDeleteOssBucketRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
