/*
 * Holds one security group rule's attributes as strings. It is used both in
 * EcsSecurityGroupProperty's rule list and as the rule list sent in CreateEcsSecurityGroupRuleMsg.
 * It has no equals override, so rules compare by Object identity.
 */
package org.fenlario.header.aliyun.network.group;

public class EcsSecurityGroupRuleProperty {
    private String groupId;
    private String direction;
    private String protocol;
    private String portRange;
    private String policy;
    private String nicType;
    private String priority;
    private String cidrIp;
    private String description;
    /**
     * createDate is a string here while the rule inventory holds a Timestamp, so moving a value
     * between them needs parsing.
     */
    private String createDate;

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public EcsSecurityGroupRuleProperty() {
    }

    /**
     * Sets eight attributes but leaves groupId and createDate null, so those need setters. The
     * parameters follow the field order, and all are Strings, so arguments passed in the wrong
     * order still compile and land in the wrong fields.
     */
    public EcsSecurityGroupRuleProperty(String direction, String protocol, String portRange, String policy, String nicType,
            String priority, String cidrIp, String description) {
        this.direction = direction;
        this.protocol = protocol;
        this.portRange = portRange;
        this.policy = policy;
        this.nicType = nicType;
        this.priority = priority;
        this.cidrIp = cidrIp;
        this.description = description;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getNicType() {
        return nicType;
    }

    public void setNicType(String nicType) {
        this.nicType = nicType;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getCidrIp() {
        return cidrIp;
    }

    public void setCidrIp(String cidrIp) {
        this.cidrIp = cidrIp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
