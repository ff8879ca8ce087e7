/*
 * REST API message, POSTed to /hybrid/aliyun/oss-bucket, that registers an OSS bucket by name
 * under a data center and is answered with APIAddOssBucketFromRemoteEvent. Each parameter's rules
 * sit in its @APIParam. The bucket name is capped at 128 characters and may not be empty. The data
 * center UUID is checked against DataCenterVO with checkAccount set. The description is optional,
 * up to 1024 characters.
 */
package org.fenlario.header.aliyun.oss;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "ecs.oss")
@RestRequest(
        path = "/hybrid/aliyun/oss-bucket",
        responseClass = APIAddOssBucketFromRemoteEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APIAddOssBucketFromRemoteMsg extends APICreateMessage {
    @APIParam(maxLength = 128, emptyString = false)
    private String bucketName;

    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    /**
     * Sample request with a random data-center UUID and a fixed name and description.
     */
    public static APIAddOssBucketFromRemoteMsg __example__() {
        APIAddOssBucketFromRemoteMsg msg = new APIAddOssBucketFromRemoteMsg();

        msg.setDataCenterUuid(uuid());
        msg.setBucketName("bk-name");
        msg.setDescription("description");

        return msg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
