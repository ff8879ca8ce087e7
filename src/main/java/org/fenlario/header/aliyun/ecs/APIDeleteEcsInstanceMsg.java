/*
 * DELETE on /hybrid/aliyun/ecs/{uuid}/remote, answered with APIDeleteEcsInstanceEvent, whose
 * example result is DeletionFinished. Dropping the /remote suffix routes to
 * APIDeleteEcsInstanceLocalMsg instead. The uuid is that of the EcsInstanceVO row, checked with
 * checkAccount, and is kept apart from the ecsInstanceId the inventory also holds.
 */
package org.fenlario.header.aliyun.ecs;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Deletes the instance on Aliyun and its local row.
 */
@Action(category = EcsInstanceConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/ecs/{uuid}/remote",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsInstanceEvent.class
)
public class APIDeleteEcsInstanceMsg extends APIDeleteMessage {
    @APIParam(resourceType = EcsInstanceVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteEcsInstanceMsg __example__() {
        APIDeleteEcsInstanceMsg msg = new APIDeleteEcsInstanceMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
