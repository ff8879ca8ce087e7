/*
 * API message for PUT /hybrid/aliyun/disk/{uuid}/detach, answered by
 * APIDetachAliyunDiskFromEcsEvent, with the {uuid} path segment filling the uuid field.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.disk")
@RestRequest(
        path = "/hybrid/aliyun/disk/{uuid}/detach",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIDetachAliyunDiskFromEcsEvent.class
)
public class APIDetachAliyunDiskFromEcsMsg extends APIMessage {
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
    public static APIDetachAliyunDiskFromEcsMsg __example__() {
        APIDetachAliyunDiskFromEcsMsg msg = new APIDetachAliyunDiskFromEcsMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
