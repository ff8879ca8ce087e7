/*
 * REST request to attach a disk to an ECS instance. The annotations bind it to a POST path whose
 * {diskUuid} part matches the diskUuid field and name its reply APIAttachAliyunDiskToEcsEvent.
 * Both ids are checked as resources of the calling account.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * parameterName "params" puts the body fields under a "params" key in the request JSON.
 */
@Action(category = "aliyun.storage.disk")
@RestRequest(
        path = "/hybrid/aliyun/disk/{diskUuid}/attach",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAttachAliyunDiskToEcsEvent.class
)
public class APIAttachAliyunDiskToEcsMsg extends APICreateMessage {

    @APIParam(resourceType = EcsInstanceVO.class, checkAccount = true)
    private String ecsUuid;

    @APIParam(resourceType = AliyunDiskVO.class, checkAccount = true)
    private String diskUuid;

    /**
     * A primitive boolean, so when the caller leaves it out the value is false and the disk is not
     * marked to go with its instance.
     */
    @APIParam(required = false)
    private boolean deleteWithInstance;

    public String getEcsUuid() {
        return ecsUuid;
    }

    public void setEcsUuid(String ecsUuid) {
        this.ecsUuid = ecsUuid;
    }

    public String getDiskUuid() {
        return diskUuid;
    }

    public void setDiskUuid(String diskUuid) {
        this.diskUuid = diskUuid;
    }

    public boolean isDeleteWithInstance() {
        return deleteWithInstance;
    }

    public void setDeleteWithInstance(boolean deleteWithInstance) {
        this.deleteWithInstance = deleteWithInstance;
    }

    public static APIAttachAliyunDiskToEcsMsg __example__() {
        APIAttachAliyunDiskToEcsMsg msg = new APIAttachAliyunDiskToEcsMsg();

        msg.setEcsUuid(uuid());
        msg.setDiskUuid(uuid());
        msg.setDeleteWithInstance(true);

        return msg;
    }
}
