/*
 * Holds vSwitch attributes as remote values, such as zone id, VPC id and creation time text, keyed
 * by the remote vSwitchId. Its equals treats a property and a persisted EcsVSwitchVO as equal when
 * their vSwitch ids match. That lets remote records and stored rows be compared by id alone.
 */
package org.fenlario.header.aliyun.network.vpc;

public class EcsVSwitchProperty {
    private String vSwitchId;
    private String zoneId;
    private String status;
    private String cidrBlock;
    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    private int availableIpAddressCount;
    private String description;
    private String vSwitchName;
    private String ecsVpcId;
    /**
     * Kept as the string it was given; nothing here parses it into a timestamp.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Unlike the other setters, this one returns the value it stored.
     */
    public String setCreateTime(String createTime) {
        this.createTime = createTime;
        return createTime;
    }

    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCidrBlock() {
        return cidrBlock;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
    }

    public int getAvailableIpAddressCount() {
        return availableIpAddressCount;
    }

    public void setAvailableIpAddressCount(int availableIpAddressCount) {
        this.availableIpAddressCount = availableIpAddressCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getvSwitchName() {
        return vSwitchName;
    }

    public void setvSwitchName(String vSwitchName) {
        this.vSwitchName = vSwitchName;
    }

    public String getEcsVpcId() {
        return ecsVpcId;
    }

    public void setEcsVpcId(String ecsVpcId) {
        this.ecsVpcId = ecsVpcId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Compares by vSwitchId only. For example, a property with id vsw-1 equals an EcsVSwitchVO or
     * another property whose vSwitchId is vsw-1, even when name, status or CIDR differ. Those two
     * branches call equals on this object's vSwitchId, so it must be non-null. Any other type
     * falls back to Object's identity check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EcsVSwitchVO) {
            return this.vSwitchId.equals(((EcsVSwitchVO) obj).getvSwitchId());
        } else if (obj instanceof EcsVSwitchProperty) {
            return this.vSwitchId.equals(((EcsVSwitchProperty) obj).getvSwitchId());
        } else {
            return super.equals(obj);
        }
    }
}
