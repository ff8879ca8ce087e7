/*
 * Requests an ECS instance stop by uuid over PUT on the instance's actions path, answered with
 * APIStopEcsInstanceEvent. The uuid field fills the {uuid} path segment by name, and
 * getEcsInstanceUuid returns that same value to code that works through EcsInstanceMessage. The
 * reboot and start messages use the same path and method.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "ecs.vm")
@RestRequest(
        path = "/hybrid/aliyun/ecs/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIStopEcsInstanceEvent.class,
        isAction = true
)
public class APIStopEcsInstanceMsg extends APIMessage implements EcsInstanceMessage  {
    @APIParam(resourceType = EcsInstanceVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getEcsInstanceUuid() {
        return uuid;
    }

    public static APIStopEcsInstanceMsg __example__() {
        APIStopEcsInstanceMsg msg = new APIStopEcsInstanceMsg();
        msg.setUuid(uuid());
        return msg;
    }

}
