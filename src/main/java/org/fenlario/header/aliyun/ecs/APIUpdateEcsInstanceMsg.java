/*
 * PUT action on /hybrid/aliyun/ecs/{uuid}/actions, answered with APIUpdateEcsInstanceEvent. The
 * uuid must name an EcsInstanceVO, with checkAccount set. Name, description and password are
 * optional, with 128 and 1024 character caps on the first two. Only uuid has a setter, and
 * __example__ fills only it, so the example request leaves every value unchanged.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * A null name, description or password is not changed.
 */
@Action(category = EcsInstanceConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/ecs/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateEcsInstanceEvent.class
)
public class APIUpdateEcsInstanceMsg extends APIMessage {
    @APIParam(resourceType = EcsInstanceVO.class, checkAccount = true)
    private String uuid;
    /**
     * Unlike the create request, no emptyString rule is declared on the name here.
     */
    @APIParam(required = false, maxLength = 128)
    private String name;
    @APIParam(required = false, maxLength = 1024)
    private String description;
    /**
     * The new root password. EcsApiInterceptor checks it when given.
     */
    @APIParam(required = false)
    private String password;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPassword() {
        return password;
    }

    public static APIUpdateEcsInstanceMsg __example__() {
        APIUpdateEcsInstanceMsg msg = new APIUpdateEcsInstanceMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
