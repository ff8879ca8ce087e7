/*
 * Internal request carrying what is needed to create one ECS instance on Aliyun: name and
 * description, image, instance type, optional bandwidth cap, private address, root password and
 * disk category, security group, zone and vSwitch. Every field is a plain String or a Long with a
 * getter and a setter. None of them carries an APIParam annotation, so the required, resource and
 * length checks of APICreateEcsInstanceFromEcsImageMsg are not applied to this message. Whoever
 * builds it must fill the values, and they arrive here exactly as set.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class CreateEcsInstanceMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    /**
     * Every field starts null until its setter runs.
     */
    private String ecsName;
    private String description;
    private String imageId;
    private String instanceType;
    /**
     * Above 0 it caps both directions; otherwise no cap is sent.
     */
    private Long internetBandwidthMb;
    private String privateIpAddress;
    /**
     * The root password is held as given.
     */
    private String rootPassword;
    private String rootVolumeCategory;
    private String securityGroupId;
    private String zoneId;
    /**
     * The accessors keep a lower-case v after get and set, as getvSwitchId and setvSwitchId, so
     * code looking for getVSwitchId will not find them.
     */
    private String vSwitchId;

    public String getEcsName() {
        return ecsName;
    }

    public void setEcsName(String ecsName) {
        this.ecsName = ecsName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(String instanceType) {
        this.instanceType = instanceType;
    }

    public Long getInternetBandwidthMb() {
        return internetBandwidthMb;
    }

    public void setInternetBandwidthMb(Long internetBandwidthMb) {
        this.internetBandwidthMb = internetBandwidthMb;
    }

    public String getPrivateIpAddress() {
        return privateIpAddress;
    }

    public void setPrivateIpAddress(String privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }

    public String getRootPassword() {
        return rootPassword;
    }

    public void setRootPassword(String rootPassword) {
        this.rootPassword = rootPassword;
    }

    public String getRootVolumeCategory() {
        return rootVolumeCategory;
    }

    public void setRootVolumeCategory(String rootVolumeCategory) {
        this.rootVolumeCategory = rootVolumeCategory;
    }

    public String getSecurityGroupId() {
        return securityGroupId;
    }

    public void setSecurityGroupId(String securityGroupId) {
        this.securityGroupId = securityGroupId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Returns the value passed to setvSwitchId, or null.
     */
    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }
}
