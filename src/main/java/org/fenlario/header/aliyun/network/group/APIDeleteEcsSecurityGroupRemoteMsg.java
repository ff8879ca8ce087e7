/*
 * API request to delete a security group, exposed as DELETE
 * /hybrid/aliyun/security-group/remote/{uuid}. The /remote segment sets its path apart from the
 * local delete. The {uuid} path segment has the same name as the uuid field, and the response
 * class is APIDeleteEcsSecurityGroupRemoteEvent.
 */
package org.fenlario.header.aliyun.network.group;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(
        category = "hybrid.network"
)
@RestRequest(
        path = "/hybrid/aliyun/security-group/remote/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsSecurityGroupRemoteEvent.class
)
public class APIDeleteEcsSecurityGroupRemoteMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    /**
     * Must reference an EcsSecurityGroupVO that passes the account check.
     */
    @APIParam(resourceType = EcsSecurityGroupVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteEcsSecurityGroupRemoteMsg __example__() {
        APIDeleteEcsSecurityGroupRemoteMsg msg = new APIDeleteEcsSecurityGroupRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
