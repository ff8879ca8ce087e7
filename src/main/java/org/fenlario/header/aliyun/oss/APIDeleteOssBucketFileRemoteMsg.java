/*
 * Request message for deleting one file from an OSS bucket, sent as HTTP DELETE on
 * /hybrid/aliyun/oss-bucket-file/remote/{uuid} and answered by APIDeleteOssBucketFileRemoteEvent.
 * The bucket record's uuid comes from the path and fileName is a separate parameter. The
 * permission category is EcsOssConstant.ACTION_CATEGORY, which holds "ecs.oss".
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/hybrid/aliyun/oss-bucket-file/remote/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteOssBucketFileRemoteEvent.class
)
@Action(category = EcsOssConstant.ACTION_CATEGORY)
public class APIDeleteOssBucketFileRemoteMsg extends APIDeleteMessage {

    /**
     * Fills the {uuid} path segment and must name an OssBucketVO record, with checkAccount set.
     */
    @APIParam(resourceType = OssBucketVO.class, checkAccount = true)
    private String uuid;

    @APIParam
    private String fileName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Sample request with a generated uuid and the fixed name "file-name".
     */
    public static APIDeleteOssBucketFileRemoteMsg __example__() {
        APIDeleteOssBucketFileRemoteMsg msg = new APIDeleteOssBucketFileRemoteMsg();
        msg.setUuid(uuid());
        msg.setFileName("file-name");
        return msg;
    }
}
