/*
 * API request to delete one security group rule, exposed as DELETE
 * /hybrid/aliyun/security-group-rule/remote/{uuid}. The {uuid} path segment has the same name as
 * the uuid field, and the response class is APIDeleteEcsSecurityGroupRuleRemoteEvent.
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
        path = "/hybrid/aliyun/security-group-rule/remote/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteEcsSecurityGroupRuleRemoteEvent.class
)
public class APIDeleteEcsSecurityGroupRuleRemoteMsg extends APIDeleteMessage implements AliyunNetworkMessage {
    /**
     * References an EcsSecurityGroupRuleVO, not a group, and the account check is enabled.
     */
    @APIParam(resourceType = EcsSecurityGroupRuleVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteEcsSecurityGroupRuleRemoteMsg __example__() {
        APIDeleteEcsSecurityGroupRuleRemoteMsg msg = new APIDeleteEcsSecurityGroupRuleRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
