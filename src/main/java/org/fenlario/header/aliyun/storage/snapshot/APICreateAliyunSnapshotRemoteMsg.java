/*
 * Describes the REST request that creates a snapshot of a stored Aliyun disk. It is posted to
 * /hybrid/aliyun/snapshot with its fields wrapped under "params" and answered by
 * APICreateAliyunSnapshotRemoteEvent.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.snapshot")
@RestRequest(
        path = "/hybrid/aliyun/snapshot",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateAliyunSnapshotRemoteEvent.class
)
public class APICreateAliyunSnapshotRemoteMsg extends APICreateMessage {
    /**
     * Required, and must be an AliyunDiskVO uuid, with the account check turned on.
     */
    @APIParam(resourceType = AliyunDiskVO.class, checkAccount = true)
    private String diskUuid;
    /**
     * Required, non-empty and at most 128 characters.
     */
    @APIParam(maxLength = 128, emptyString = false)
    private String name;
    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getDiskUuid() {
        return diskUuid;
    }

    public void setDiskUuid(String diskUuid) {
        this.diskUuid = diskUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Fills the two required fields, diskUuid and name, and leaves description null.
     */
    public static APICreateAliyunSnapshotRemoteMsg __example__() {
        APICreateAliyunSnapshotRemoteMsg msg = new APICreateAliyunSnapshotRemoteMsg();
        msg.setDiskUuid(uuid());
        msg.setName("my-snapshot");
        return msg;
    }
}
