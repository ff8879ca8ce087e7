/*
 * Synchronous request, sent as HTTP GET on /hybrid/oss/file/remote and answered by
 * APIGetOssBucketFileFromRemoteReply, that names an OSS bucket record by uuid. The path has no
 * {uuid} placeholder, so the uuid is not read from the path.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/oss/file/remote",
        method = HttpMethod.GET,
        responseClass = APIGetOssBucketFileFromRemoteReply.class
)
@Action(category = EcsOssConstant.ACTION_CATEGORY, names = "read")
public class APIGetOssBucketFileFromRemoteMsg extends APISyncCallMessage {
    /**
     * Must name an OssBucketVO record, with checkAccount set.
     */
    @APIParam(resourceType = OssBucketVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIGetOssBucketFileFromRemoteMsg __example__() {
        APIGetOssBucketFileFromRemoteMsg msg = new APIGetOssBucketFileFromRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
