/*
 * Synchronous GET on /hybrid/aliyun/ecs/{uuid}/vnc-url, under the read name, answered with
 * APIGetEcsInstanceVncUrlReply. The path uuid is that of the EcsInstanceVO row, checked with
 * checkAccount. The reply returns the ECS instance id beside the url.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@Action(category = EcsInstanceConstant.ACTION_CATEGORY, names = {"read"})
@RestRequest(
        path = "/hybrid/aliyun/ecs/{uuid}/vnc-url",
        method = HttpMethod.GET,
        responseClass = APIGetEcsInstanceVncUrlReply.class
)
public class APIGetEcsInstanceVncUrlMsg extends APISyncCallMessage {
    @APIParam(resourceType = EcsInstanceVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIGetEcsInstanceVncUrlMsg __example__() {
        APIGetEcsInstanceVncUrlMsg msg = new APIGetEcsInstanceVncUrlMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
