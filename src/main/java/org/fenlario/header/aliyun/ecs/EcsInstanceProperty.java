/*
 * Holds one ECS instance's properties as plain bean fields: identity, type, root volume, network
 * addresses, sizes, zone, security group, switch, image, status and billing times. Every field is
 * set and read through its own accessor, and nothing here validates or converts the values.
 * Equality is keyed on ecsId alone, so a property can be matched against another property or
 * against an EcsInstanceVO that shares the same instance id.
 */
package org.fenlario.header.aliyun.ecs;

public class EcsInstanceProperty {
    private String ecsId;
    private String description;
    private String name;
    private String ecsInstanceType;
    private String ecsRootVolumeId;
    private String ecsRootVolumeCategory;
    private String ecsStatus;
    private String privateIpAddress;
    private String publicIpAddress;
    /**
     * These four numeric fields are primitive longs, so any of them that is never set reads as 0
     * rather than null.
     */
    private long ecsRootVolumeSize;
    private long memorySize;
    private long cpuCores;
    private long ecsBandWidth;
    private String iZoneId;
    private String ecsSecurityGroupId;
    private String ecsVSwitchId;
    private String ecsImageId;
    /**
     * The creation, charge type and expiry values are kept as raw strings and are never parsed
     * here.
     */
    private String createTime;
    private String chargeType;
    private String expireTime;

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getEcsId() {
        return ecsId;
    }

    public void setEcsId(String ecsId) {
        this.ecsId = ecsId;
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

    public String getEcsInstanceType() {
        return ecsInstanceType;
    }

    public void setEcsInstanceType(String ecsInstanceType) {
        this.ecsInstanceType = ecsInstanceType;
    }

    public String getEcsRootVolumeId() {
        return ecsRootVolumeId;
    }

    public void setEcsRootVolumeId(String ecsRootVolumeId) {
        this.ecsRootVolumeId = ecsRootVolumeId;
    }

    public String getEcsRootVolumeCategory() {
        return ecsRootVolumeCategory;
    }

    public void setEcsRootVolumeCategory(String ecsRootVolumeCategory) {
        this.ecsRootVolumeCategory = ecsRootVolumeCategory;
    }

    public String getPrivateIpAddress() {
        return privateIpAddress;
    }

    public void setPrivateIpAddress(String privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }

    public long getEcsRootVolumeSize() {
        return ecsRootVolumeSize;
    }

    public void setEcsRootVolumeSize(long ecsRootVolumeSize) {
        this.ecsRootVolumeSize = ecsRootVolumeSize;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public long getCpuCores() {
        return cpuCores;
    }

    public void setCpuCores(long cpuCores) {
        this.cpuCores = cpuCores;
    }

    public long getEcsBandWidth() {
        return ecsBandWidth;
    }

    public void setEcsBandWidth(long ecsBandWidth) {
        this.ecsBandWidth = ecsBandWidth;
    }

    public String getiZoneId() {
        return iZoneId;
    }

    public void setiZoneId(String iZoneId) {
        this.iZoneId = iZoneId;
    }

    public String getEcsSecurityGroupId() {
        return ecsSecurityGroupId;
    }

    public void setEcsSecurityGroupId(String ecsSecurityGroupId) {
        this.ecsSecurityGroupId = ecsSecurityGroupId;
    }

    public String getEcsVSwitchId() {
        return ecsVSwitchId;
    }

    public void setEcsVSwitchId(String ecsVSwitchId) {
        this.ecsVSwitchId = ecsVSwitchId;
    }

    public String getEcsImageId() {
        return ecsImageId;
    }

    public void setEcsImageId(String ecsImageId) {
        this.ecsImageId = ecsImageId;
    }

    public String getPublicIpAddress() {
        return publicIpAddress;
    }

    public void setPublicIpAddress(String publicIpAddress) {
        this.publicIpAddress = publicIpAddress;
    }

    public String getEcsStatus() {
        return ecsStatus;
    }

    public void setEcsStatus(String ecsStatus) {
        this.ecsStatus = ecsStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EcsInstanceVO) {
            return ecsId.equals(((EcsInstanceVO) obj).getEcsInstanceId());
        } else if (obj instanceof EcsInstanceProperty) {
            return ecsId.equals(((EcsInstanceProperty) obj).getEcsId());
        }

        // For an argument that is neither type, only the same object compares equal.
        return super.equals(obj);
    }
}
