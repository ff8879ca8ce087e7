/*
 * Requests a new VNC password for one ECS instance, sent as POST to the instance's ecs-vnc path
 * with the body under "params" and answered with APIUpdateEcsInstanceVncPasswordEvent. Unlike the
 * start, stop and reboot messages, its path has no /ecs/ segment before the uuid.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "ecs.vm")
@RestRequest(
        path = "/hybrid/aliyun/{uuid}/ecs-vnc",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIUpdateEcsInstanceVncPasswordEvent.class
)
public class APIUpdateEcsInstanceVncPasswordMsg extends APIMessage implements EcsInstanceMessage {
    @APIParam(resourceType = EcsInstanceVO.class, checkAccount = true)
    private String uuid;

    /**
     * Must be exactly six letters or digits: "abc123" passes, "abc12" fails the length bounds and
     * "abc12!" fails the pattern.
     */
    @APIParam(maxLength = 6, minLength = 6, validRegexValues = "[A-Za-z0-9]{6}")
    private String password;

    @Override
    public String getEcsInstanceUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public static APIUpdateEcsInstanceVncPasswordMsg __example__() {
        APIUpdateEcsInstanceVncPasswordMsg msg = new APIUpdateEcsInstanceVncPasswordMsg();
        msg.setUuid(uuid());
        msg.setPassword("Password1234");
        return msg;
    }

}
