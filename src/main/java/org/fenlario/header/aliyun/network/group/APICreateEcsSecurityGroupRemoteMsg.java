/*
 * API request to create a security group, exposed as POST /hybrid/aliyun/security-group/remote
 * with its body under "params". The response class is APICreateEcsSecurityGroupRemoteEvent. The
 * @APIParam annotations declare constraints on each field: a VPC reference checked against the
 * account, a required non-empty name, an optional description, and an optional strategy limited to
 * three values.
 */
package org.fenlario.header.aliyun.network.group;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/security-group/remote",
        responseClass = APICreateEcsSecurityGroupRemoteEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APICreateEcsSecurityGroupRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {
    /**
     * resourceType ties the uuid to EcsVpcVO records, and checkAccount is set, so the account
     * check on that resource is on.
     */
    @APIParam(resourceType = EcsVpcVO.class, checkAccount = true)
    private String vpcUuid;

    /**
     * Optional, at most 256 characters.
     */
    @APIParam(maxLength = 256, required = false)
    private String description;

    /**
     * Required by default, capped at 64 characters; emptyString = false rules out "".
     */
    @APIParam(maxLength = 64,emptyString = false)
    private String name;

    /**
     * Optional; when given it must be all, security or basic.
     */
    @APIParam(required = false, validValues = {"all", "security", "basic"})
    private String strategy;

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    /**
     * Sample message with a random VPC uuid and strategy "security", one of the three allowed
     * values.
     */
    public static APICreateEcsSecurityGroupRemoteMsg __example__() {
        APICreateEcsSecurityGroupRemoteMsg msg = new APICreateEcsSecurityGroupRemoteMsg();
        msg.setVpcUuid(uuid());
        msg.setDescription("description");
        msg.setName("test-name");
        msg.setStrategy("security");


        return msg;
    }
}
