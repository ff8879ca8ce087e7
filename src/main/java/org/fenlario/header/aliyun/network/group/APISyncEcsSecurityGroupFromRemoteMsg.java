/*
 * API message for a PUT request to a sync path keyed by ecsVpcUuid, answered with
 * APISyncEcsSecurityGroupFromRemoteEvent. It carries the target ECS VPC and an optional security
 * group id.
 */
package org.fenlario.header.aliyun.network.group;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/security-group/{ecsVpcUuid}/sync",
        method = HttpMethod.PUT,
        responseClass = APISyncEcsSecurityGroupFromRemoteEvent.class,
        isAction = true
)
public class APISyncEcsSecurityGroupFromRemoteMsg extends APIMessage implements AliyunNetworkMessage {
    /**
     * Fills the {ecsVpcUuid} placeholder in the request path; it must name an EcsVpcVO, and
     * checkAccount is set on the parameter.
     */
    @APIParam(resourceType = EcsVpcVO.class, checkAccount = true)
    private String ecsVpcUuid;

    /**
     * Marked not required, so a request may omit it and the field then stays null.
     */
    @APIParam(required = false)
    private String securityGroupId;

    public String getEcsVpcUuid() {
        return ecsVpcUuid;
    }

    public void setEcsVpcUuid(String ecsVpcUuid) {
        this.ecsVpcUuid = ecsVpcUuid;
    }

    public String getSecurityGroupId() {
        return securityGroupId;
    }

    public void setSecurityGroupId(String securityGroupId) {
        this.securityGroupId = securityGroupId;
    }

    /**
     * The example uses a freshly generated uuid for the VPC and a fixed literal group id.
     */
    public static APISyncEcsSecurityGroupFromRemoteMsg __example__() {
        APISyncEcsSecurityGroupFromRemoteMsg msg = new APISyncEcsSecurityGroupFromRemoteMsg();
        msg.setEcsVpcUuid(uuid());
        msg.setSecurityGroupId("sg-id");
        return msg;
    }
}
