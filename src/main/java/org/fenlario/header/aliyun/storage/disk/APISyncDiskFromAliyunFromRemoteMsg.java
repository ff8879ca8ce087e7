/*
 * API message for PUT /hybrid/aliyun/disk/{identityUuid}/sync, answered by
 * APISyncDiskFromAliyunFromRemoteEvent; the path segment fills identityUuid, which is checked as
 * an IdentityZoneVO with an account check.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.disk")
@RestRequest(
        path = "/hybrid/aliyun/disk/{identityUuid}/sync",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APISyncDiskFromAliyunFromRemoteEvent.class
)
public class APISyncDiskFromAliyunFromRemoteMsg extends APIMessage {
    /**
     * The identity zone whose disks are synced.
     */
    @APIParam(resourceType = IdentityZoneVO.class, checkAccount = true)
    private String identityUuid;
    /**
     * When given, only this Aliyun disk is synced.
     */
    @APIParam(required = false)
    private String diskId;

    public String getIdentityUuid() {
        return identityUuid;
    }

    public void setIdentityUuid(String identityUuid) {
        this.identityUuid = identityUuid;
    }

    /**
     * Returns null when the optional diskId was not supplied; this class has no setter for it.
     */
    public String getDiskId() {
        return diskId;
    }

    /**
     * The example sets only identityUuid, so it shows the form where diskId is left null.
     */
    public static APISyncDiskFromAliyunFromRemoteMsg __example__() {
        APISyncDiskFromAliyunFromRemoteMsg msg = new APISyncDiskFromAliyunFromRemoteMsg();
        msg.setIdentityUuid(uuid());
        return msg;
    }
}
