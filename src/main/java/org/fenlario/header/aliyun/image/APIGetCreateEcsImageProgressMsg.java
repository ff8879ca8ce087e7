/*
 * Asks for the progress of creating an ECS image from a local image. It is a synchronous GET with
 * the data center and image uuids in the path, and the answer is an
 * APIGetCreateEcsImageProgressReply. Both path values are checked against their resource types
 * with account checking on.
 */
package org.fenlario.header.aliyun.image;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;

@Action(category = EcsImageConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/image/{dataCenterUuid}/{imageUuid}/progress",
        method = HttpMethod.GET,
        responseClass = APIGetCreateEcsImageProgressReply.class
)
public class APIGetCreateEcsImageProgressMsg extends APISyncCallMessage {
    /**
     * Names the local image whose ECS image creation is being tracked, the same kind of uuid the
     * create request takes.
     */
    @APIParam(resourceType = ImageVO.class, checkAccount = true)
    private String imageUuid;

    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    /**
     * Carries APINoSee and no APIParam, so no validation is declared for it. The example leaves it
     * null.
     */
    @APINoSee
    private String uploadId;

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * Sets only the two path values, so the sample shows what a caller supplies.
     */
    public static APIGetCreateEcsImageProgressMsg __example__() {
        APIGetCreateEcsImageProgressMsg msg = new APIGetCreateEcsImageProgressMsg();

        msg.setImageUuid(uuid());
        msg.setDataCenterUuid(uuid());

        return msg;
    }
}
