/*
 * Requests deletion of an ECS image through the remote path. It is sent as a DELETE to
 * /hybrid/aliyun/image/remote/{uuid}, and only that path differs from the local delete request.
 */
package org.fenlario.header.aliyun.image;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = EcsImageConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/image/remote/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsImageRemoteEvent.class
)
public class APIDeleteEcsImageRemoteMsg extends APIDeleteMessage {
    /**
     * Checked against EcsImageVO with account checking on, the same rule the local delete request
     * uses.
     */
    @APIParam(resourceType = EcsImageVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteEcsImageRemoteMsg __example__(){
        APIDeleteEcsImageRemoteMsg msg = new APIDeleteEcsImageRemoteMsg();
        msg.setUuid(uuid());

        return msg;
    }
}
