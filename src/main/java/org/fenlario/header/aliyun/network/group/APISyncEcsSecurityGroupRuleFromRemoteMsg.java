/*
 * API message for a PUT sync request whose path is keyed by the uuid of a security group, answered
 * with APISyncEcsSecurityGroupRuleFromRemoteEvent; its single parameter identifies the group.
 */
package org.fenlario.header.aliyun.network.group;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/security-group-rule/{uuid}/sync",
        method = HttpMethod.PUT,
        responseClass = APISyncEcsSecurityGroupRuleFromRemoteEvent.class,
        isAction = true
)
public class APISyncEcsSecurityGroupRuleFromRemoteMsg extends APIMessage implements AliyunNetworkMessage {
    /**
     * Fills the {uuid} placeholder in the path; it must refer to an EcsSecurityGroupVO, and
     * checkAccount is set on the parameter.
     */
    @APIParam(resourceType = EcsSecurityGroupVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APISyncEcsSecurityGroupRuleFromRemoteMsg __example__() {
        APISyncEcsSecurityGroupRuleFromRemoteMsg msg = new APISyncEcsSecurityGroupRuleFromRemoteMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
