/*
 * Holds one security group's attributes as strings, plus its rules as a list of
 * EcsSecurityGroupRuleProperty. equals matches a property to a stored EcsSecurityGroupVO by
 * securityGroupId. The class is also the element type of the list carried by
 * APISyncEcsSecurityGroupRuleFromRemoteEvent.
 */
package org.fenlario.header.aliyun.network.group;

import java.util.List;

public class EcsSecurityGroupProperty {
    private String securityGroupId;
    private String securityGroupName;
    private String description;
    private String ecsVpcId;
    private String createTime;
    private List<EcsSecurityGroupRuleProperty> rules;

    public String getSecurityGroupId() {
        return securityGroupId;
    }

    public void setSecurityGroupId(String securityGroupId) {
        this.securityGroupId = securityGroupId;
    }

    public String getSecurityGroupName() {
        return securityGroupName;
    }

    public void setSecurityGroupName(String securityGroupName) {
        this.securityGroupName = securityGroupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEcsVpcId() {
        return ecsVpcId;
    }

    public void setEcsVpcId(String ecsVpcId) {
        this.ecsVpcId = ecsVpcId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<EcsSecurityGroupRuleProperty> getRules() {
        return rules;
    }

    public void setRules(List<EcsSecurityGroupRuleProperty> rules) {
        this.rules = rules;
    }

    /**
     * An EcsSecurityGroupVO with the same securityGroupId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        // Only securityGroupId is compared, so name, description and rules are ignored; it must be
        // non-null here, or a NullPointerException is thrown.
        if (obj instanceof EcsSecurityGroupVO) {
            return securityGroupId.equals(((EcsSecurityGroupVO) obj).getSecurityGroupId());
        } else {
            // Otherwise Object identity applies, so two properties with the same securityGroupId
            // are not equal to each other.
            return super.equals(obj);
        }
    }
}
