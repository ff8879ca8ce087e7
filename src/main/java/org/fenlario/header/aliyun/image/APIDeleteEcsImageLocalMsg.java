/*
 * Requests deletion of an ECS image record. It is sent as a DELETE to /hybrid/aliyun/image/{uuid},
 * where the path segment fills uuid, and the answer is an APIDeleteEcsImageLocalEvent with no
 * body.
 */
package org.fenlario.header.aliyun.image;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

//only delete local
@Action(category = EcsImageConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/image/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsImageLocalEvent.class
)
public class APIDeleteEcsImageLocalMsg extends APIDeleteMessage {
    /**
     * Checked against EcsImageVO with account checking on before the request is processed.
     */
    @APIParam(resourceType = EcsImageVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteEcsImageLocalMsg __example__() {
        APIDeleteEcsImageLocalMsg msg = new APIDeleteEcsImageLocalMsg();
        msg.setUuid(uuid());

        return msg;
    }
}
