/*
 * API message bound to DELETE /hybrid/aliyun/disk/{uuid}/remote and answered by
 * APIDeleteAliyunDiskFromRemoteEvent; the {uuid} path segment fills the uuid field.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Deletes the disk on Aliyun, then its local row.
 */
@Action(category = "aliyun.storage.disk")
@RestRequest(
        path = "/hybrid/aliyun/disk/{uuid}/remote",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteAliyunDiskFromRemoteEvent.class
)
public class APIDeleteAliyunDiskFromRemoteMsg extends APIDeleteMessage {
    /**
     * resourceType ties uuid to AliyunDiskVO, and checkAccount asks for an account check on it.
     */
    @APIParam(resourceType = AliyunDiskVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Example message whose uuid comes from the inherited uuid() helper.
     */
    public static APIDeleteAliyunDiskFromRemoteMsg __example__() {
        APIDeleteAliyunDiskFromRemoteMsg msg = new APIDeleteAliyunDiskFromRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
