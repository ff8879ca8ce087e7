/*
 * Flattens an AliyunDiskVO into a plain object, such as the one APIUpdateAliyunDiskEvent carries.
 * Enum columns become strings and the boxed size becomes an int. valueOf fills every field from
 * the VO in one call, and the setters let a caller set fields one at a time.
 */
package org.fenlario.header.aliyun.storage.disk;

import java.sql.Timestamp;

/**
 * The enum columns of AliyunDiskVO are given as their toString().
 */
public class AliyunDiskInventory {
    private String uuid;
    private String name;
    private String description;
    private String diskId;
    private String diskType;
    /**
     * For a category this is the remote form, such as "cloud_ssd", and not the constant name the
     * database stores.
     */
    private String diskCategory;
    /**
     * For charge types the string is the constant name, such as "PrePaid".
     */
    private String diskChargeType;
    /**
     * Status strings are the constant names, such as "In_use".
     */
    private String status;
    /**
     * Zero when the VO holds no size, so a missing size reads as 0 GB.
     */
    private int sizeWithGB;
    private String deviceInfo;
    private String identityZoneUuid;
    private String ecsInstanceUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public String getDiskType() {
        return diskType;
    }

    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

    public void setDiskCategory(String diskCategory) {
        this.diskCategory = diskCategory;
    }

    public void setDiskChargeType(String diskChargeType) {
        this.diskChargeType = diskChargeType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSizeWithGB(int sizeWithGB) {
        this.sizeWithGB = sizeWithGB;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getIdentityZoneUuid() {
        return identityZoneUuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }

    public String getEcsInstanceUuid() {
        return ecsInstanceUuid;
    }

    public void setEcsInstanceUuid(String ecsInstanceUuid) {
        this.ecsInstanceUuid = ecsInstanceUuid;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    /**
     * The VO must be non-null, because its getters are called straight away.
     */
    public static AliyunDiskInventory valueOf(AliyunDiskVO vo) {
        AliyunDiskInventory inv = new AliyunDiskInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.diskId = vo.getDiskId();
        // Each enum column is null-checked first, so a missing value stays null here and does not
        // throw.
        inv.diskType = vo.getDiskType() == null ? null : vo.getDiskType().toString();
        // AliyunDiskCategory overrides toString, so CLOUD_ESSD becomes "cloud_essd" here.
        inv.diskCategory = vo.getDiskCategory() == null ? null : vo.getDiskCategory().toString();
        inv.diskChargeType = vo.getDiskChargeType() == null ? null : vo.getDiskChargeType().toString();
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        // Checks for null before unboxing, because unboxing a null Integer throws
        // NullPointerException.
        inv.sizeWithGB = vo.getSizeWithGB() == null ? 0 : vo.getSizeWithGB();
        inv.deviceInfo = vo.getDeviceInfo();
        inv.identityZoneUuid = vo.getIdentityZoneUuid();
        inv.ecsInstanceUuid = vo.getEcsInstanceUuid();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }
}
