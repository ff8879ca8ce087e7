/*
 * API request to delete a security group, exposed as DELETE /hybrid/aliyun/security-group/{uuid},
 * without the /remote segment that the remote delete uses. The {uuid} path segment has the same
 * name as the uuid field. The response class is APIDeleteEcsSecurityGroupInLocalEvent.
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
        path = "/hybrid/aliyun/security-group/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsSecurityGroupInLocalEvent.class
)
public class APIDeleteEcsSecurityGroupInLocalMsg extends APIDeleteMessage implements AliyunNetworkMessage {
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

    public static APIDeleteEcsSecurityGroupInLocalMsg __example__() {
        APIDeleteEcsSecurityGroupInLocalMsg msg = new APIDeleteEcsSecurityGroupInLocalMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
