/*
 * REST create message, POSTed to /hybrid/aliyun/oss-bucket/remote, that creates an OSS bucket
 * under a data center and is answered with APICreateOssBucketRemoteEvent. It carries the same
 * three fields and limits as the add-from-remote message. It differs in its path and in using the
 * hybrid.network action category instead of ecs.oss.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/oss-bucket/remote",
        parameterName = "params",
        responseClass = APICreateOssBucketRemoteEvent.class,
        method = HttpMethod.POST
)
public class APICreateOssBucketRemoteMsg extends APICreateMessage {
    /**
     * Checked against DataCenterVO with checkAccount set.
     */
    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    /**
     * Capped at 128 characters and may not be empty; any other bucket-naming rules are not
     * declared here.
     */
    @APIParam(maxLength = 128, emptyString = false)
    private String bucketName;

    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sample request with a random data-center UUID and a fixed name and description.
     */
    public static APICreateOssBucketRemoteMsg __example__() {
        APICreateOssBucketRemoteMsg msg = new APICreateOssBucketRemoteMsg();

        msg.setDescription("description");
        msg.setBucketName("bk-name");
        msg.setDataCenterUuid(uuid());

        return msg;
    }
}
