/*
 * Message describing one security group rule to delete by its attributes rather than by a rule id:
 * the group's sgId plus direction, protocol, port range, CIDR, policy and NIC type. ApiTimeout
 * links it to APIDeleteEcsSecurityGroupRuleRemoteMsg. All values are strings held as given, with
 * no format checking.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIDeleteEcsSecurityGroupRuleRemoteMsg.class})
public class DeleteEcsSecurityGroupRuleMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    // sgId names the group; the fields after it identify the rule inside that group by its
    // attributes.
    private String sgId;
    private String direction;
    private String ipProtocol;
    // portRange is one string rather than two numbers, so its format is whatever producer and
    // consumer agree on.
    private String portRange;
    private String cidrIp;
    private String policy;
    private String nicType;

    public String getSgId() {
        return sgId;
    }

    public void setSgId(String sgId) {
        this.sgId = sgId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getIpProtocol() {
        return ipProtocol;
    }

    public void setIpProtocol(String ipProtocol) {
        this.ipProtocol = ipProtocol;
    }

    public String getPortRange() {
        return portRange;
    }

    public void setPortRange(String portRange) {
        this.portRange = portRange;
    }

    public String getCidrIp() {
        return cidrIp;
    }

    public void setCidrIp(String cidrIp) {
        this.cidrIp = cidrIp;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setNicType(String nicType) {
        this.nicType = nicType;
    }
}
