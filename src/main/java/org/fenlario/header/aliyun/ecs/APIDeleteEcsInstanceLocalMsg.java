/*
 * DELETE on /hybrid/aliyun/ecs/{uuid}, answered with APIDeleteEcsInstanceLocalEvent. The uuid must
 * name an EcsInstanceVO, with checkAccount set. The remote deletion uses the same path with
 * /remote added, so the two requests differ only by that suffix, and a missing suffix reaches this
 * one.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Deletes the local row of the instance.
 */
@Action(category = EcsInstanceConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/ecs/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsInstanceLocalEvent.class
)
public class APIDeleteEcsInstanceLocalMsg extends APIDeleteMessage {
    @APIParam(resourceType = EcsInstanceVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteEcsInstanceLocalMsg __example__() {
        APIDeleteEcsInstanceLocalMsg msg = new APIDeleteEcsInstanceLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
