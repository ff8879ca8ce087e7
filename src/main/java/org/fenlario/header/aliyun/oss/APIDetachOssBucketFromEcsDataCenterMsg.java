/*
 * Request to detach an OSS bucket from a data center, sent as HTTP PUT on
 * /hybrid/aliyun/oss-bucket/{ossBucketUuid}/detach with isAction set.
 * APIDetachOssBucketFromEcsDataCenterEvent answers it. It extends APIMessage instead of
 * APIDeleteMessage.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/aliyun/oss-bucket/{ossBucketUuid}/detach",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIDetachOssBucketFromEcsDataCenterEvent.class
)
@Action(category = EcsOssConstant.ACTION_CATEGORY)
public class APIDetachOssBucketFromEcsDataCenterMsg extends APIMessage {
    /**
     * Fills {ossBucketUuid} in the path and must name an OssBucketVO record, with checkAccount
     * set.
     */
    @APIParam(resourceType = OssBucketVO.class, checkAccount = true)
    private String ossBucketUuid;

    public String getOssBucketUuid() {
        return ossBucketUuid;
    }

    public void setOssBucketUuid(String ossBucketUuid) {
        this.ossBucketUuid = ossBucketUuid;
    }

    public static APIDetachOssBucketFromEcsDataCenterMsg __example__() {
        APIDetachOssBucketFromEcsDataCenterMsg msg = new APIDetachOssBucketFromEcsDataCenterMsg();
        msg.setOssBucketUuid(uuid());
        return msg;
    }
}
