/*
 * API request to add a rule to a security group, exposed as POST
 * /hybrid/aliyun/security-group-rule with its body under "params". Its @APIParam annotations limit
 * direction, protocol, policy and NIC type to fixed values and priority to 1..100. Policy, nictype
 * and priority have defaults, so a request that omits them is sent as accept, intranet and 1.
 */
package org.fenlario.header.aliyun.network.group;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "hybrid.network")
@RestRequest(
        path = "/hybrid/aliyun/security-group-rule",
        responseClass = APICreateEcsSecurityGroupRuleRemoteEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APICreateEcsSecurityGroupRuleRemoteMsg extends APICreateMessage implements AliyunNetworkMessage {
    /**
     * Must reference an EcsSecurityGroupVO, with the account check enabled.
     */
    @APIParam(resourceType = EcsSecurityGroupVO.class, checkAccount = true)
    private String groupUuid;

    /**
     * Required; only ingress or egress.
     */
    @APIParam(validValues = {"ingress", "egress"})
    private String direction;

    /**
     * Required; one of tcp, udp, icmp, gre or all.
     */
    @APIParam(validValues = {"tcp", "udp", "icmp", "gre", "all"})
    private String protocol;

    /**
     * Required and not empty; the example writes it as start:end, e.g. "1521:2312".
     */
    @APIParam(emptyString = false)
    private String portRange;

    /**
     * Required and not empty.
     */
    @APIParam(emptyString = false)
    private String cidr;

    /**
     * Optional, accept or drop; a request that omits it keeps "accept".
     */
    @APIParam(required = false, validValues = {"accept", "drop"})
    private String policy = "accept";

    /**
     * Optional, intranet or internet; defaults to "intranet".
     */
    @APIParam(required = false, validValues = {"intranet", "internet"})
    private String nictype = "intranet";

    /**
     * Boxed Integer, optional, checked against 1..100; defaults to 1, so omitting it gives the
     * lowest value in the range.
     */
    @APIParam(required = false, numberRange = {1, 100})
    private Integer priority = 1;

    /**
     * Optional, at most 256 characters.
     */
    @APIParam(required = false, maxLength = 256)
    private String description;

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPortRange() {
        return portRange;
    }

    public void setPortRange(String portRange) {
        this.portRange = portRange;
    }

    public String getCidr() {
        return cidr;
    }

    public void setCidr(String cidr) {
        this.cidr = cidr;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getNictype() {
        return nictype;
    }

    public void setNictype(String nictype) {
        this.nictype = nictype;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sample ingress tcp rule for ports 1521:2312. Policy is not set, so it keeps its "accept"
     * default.
     */
    public static APICreateEcsSecurityGroupRuleRemoteMsg __example__() {
        APICreateEcsSecurityGroupRuleRemoteMsg msg = new APICreateEcsSecurityGroupRuleRemoteMsg();
        msg.setGroupUuid(uuid());
        msg.setDescription("description");
        msg.setProtocol("tcp");
        msg.setPortRange("1521:2312");
        msg.setCidr("10.12.3.2");
        msg.setDirection("ingress");
        msg.setNictype("intranet");
        msg.setPriority(1);

        return msg;
    }
}
