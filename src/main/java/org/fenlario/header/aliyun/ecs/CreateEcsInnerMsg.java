/*
 * Carries everything needed to create an ECS instance as an internal message that expects a reply,
 * with @ApiTimeout tying its timeout to APICreateEcsInstanceFromEcsImageMsg. It is a plain holder:
 * every field starts null and each setter stores its argument as given. Nothing here checks
 * formats or ranges, or that related fields agree. Numeric settings use Long, so null stays
 * distinct from zero. Choices such as public IP allocation, create mode and image type are free
 * strings whose accepted values are not fixed by this class.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.core.ApiTimeout;
import org.fenlario.hybrid.core.HybridNeedReplyMessage;

@ApiTimeout(apiClasses = {APICreateEcsInstanceFromEcsImageMsg.class})
public class CreateEcsInnerMsg extends HybridNeedReplyMessage {
    private String uuid;
    private String ecsRootVolumeType;
    private String description;
    // Null means no size was supplied, a state that a primitive long could not express.
    private Long ecsRootVolumeGBSize;
    private String privateIpAddress;
    // A String rather than a boolean, so its text has to be interpreted by whoever reads it; null
    // leaves the choice unset.
    private String allocatePublicIp;
    // The console password and the root password below are separate fields; setting one leaves the
    // other null.
    private String ecsConsolePassword;
    private String name;
    private String imageUuid;
    private String instanceOfferingUuid;
    private String ecsVSwitchUuid;
    private String ecsSecurityGroupUuid;
    private String ecsRootPassword;
    // Boxed for the same reason as the volume size: null marks bandwidth as not given.
    private Long ecsBandWidth;
    // Kept alongside instanceOfferingUuid; nothing here derives one from the other.
    private String instanceType;

    private String backupStorageUuid;

    // createMode and imageType are set independently, and no rule about valid combinations with
    // imageUuid or backupStorageUuid is enforced here.
    private String createMode;
    private String imageType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEcsRootVolumeType() {
        return ecsRootVolumeType;
    }

    public void setEcsRootVolumeType(String ecsRootVolumeType) {
        this.ecsRootVolumeType = ecsRootVolumeType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getEcsRootVolumeGBSize() {
        return ecsRootVolumeGBSize;
    }

    public void setEcsRootVolumeGBSize(Long ecsRootVolumeGBSize) {
        this.ecsRootVolumeGBSize = ecsRootVolumeGBSize;
    }

    public String getPrivateIpAddress() {
        return privateIpAddress;
    }

    public void setPrivateIpAddress(String privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }

    public String getAllocatePublicIp() {
        return allocatePublicIp;
    }

    public void setAllocatePublicIp(String allocatePublicIp) {
        this.allocatePublicIp = allocatePublicIp;
    }

    public String getEcsConsolePassword() {
        return ecsConsolePassword;
    }

    public void setEcsConsolePassword(String ecsConsolePassword) {
        this.ecsConsolePassword = ecsConsolePassword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getInstanceOfferingUuid() {
        return instanceOfferingUuid;
    }

    public void setInstanceOfferingUuid(String instanceOfferingUuid) {
        this.instanceOfferingUuid = instanceOfferingUuid;
    }

    public String getEcsVSwitchUuid() {
        return ecsVSwitchUuid;
    }

    public void setEcsVSwitchUuid(String ecsVSwitchUuid) {
        this.ecsVSwitchUuid = ecsVSwitchUuid;
    }

    public String getEcsSecurityGroupUuid() {
        return ecsSecurityGroupUuid;
    }

    public void setEcsSecurityGroupUuid(String ecsSecurityGroupUuid) {
        this.ecsSecurityGroupUuid = ecsSecurityGroupUuid;
    }

    public String getEcsRootPassword() {
        return ecsRootPassword;
    }

    public void setEcsRootPassword(String ecsRootPassword) {
        this.ecsRootPassword = ecsRootPassword;
    }

    public Long getEcsBandWidth() {
        return ecsBandWidth;
    }

    public void setEcsBandWidth(Long ecsBandWidth) {
        this.ecsBandWidth = ecsBandWidth;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getCreateMode() {
        return createMode;
    }

    public void setCreateMode(String createMode) {
        this.createMode = createMode;
    }

    public String getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(String instanceType) {
        this.instanceType = instanceType;
    }
}
