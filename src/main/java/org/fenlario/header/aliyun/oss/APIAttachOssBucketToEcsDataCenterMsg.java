/*
 * REST action message, sent by PUT to the bucket's attach path, that carries only the OSS bucket
 * UUID. The {ossBucketUuid} path segment and the field share a name. @APIParam checks the UUID
 * against OssBucketVO with checkAccount set. The reply is APIAttachOssBucketToEcsDataCenterEvent.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/aliyun/oss-bucket/{ossBucketUuid}/attach",
        responseClass = APIAttachOssBucketToEcsDataCenterEvent.class,
        method = HttpMethod.PUT,
        isAction = true
)
@Action(category = "ecs.oss")
public class APIAttachOssBucketToEcsDataCenterMsg extends APIMessage {
    @APIParam(resourceType = OssBucketVO.class, checkAccount = true)
    private String ossBucketUuid;

    public String getOssBucketUuid() {
        return ossBucketUuid;
    }

    public void setOssBucketUuid(String ossBucketUuid) {
        this.ossBucketUuid = ossBucketUuid;
    }

    /**
     * Sample request with a random bucket UUID.
     */
    public static APIAttachOssBucketToEcsDataCenterMsg __example__() {
        APIAttachOssBucketToEcsDataCenterMsg msg = new APIAttachOssBucketToEcsDataCenterMsg();

        msg.setOssBucketUuid(uuid());

        return msg;
    }
}
