/*
 * Holds one disk's attributes as plain mutable fields read and written through getters and
 * setters, and SyncAliyunDiskRemoteReply carries a list of them. equals matches by diskId against
 * either another AliyunDiskProperty or an AliyunDiskVO, so a property can be compared directly
 * with a stored disk record. Every other field is ignored by equals, and hashCode is inherited
 * from Object rather than derived from diskId.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;

public class AliyunDiskProperty {
    private String diskId;
    private String regionId;
    private String name;
    private String description;
    private String identityZoneId;
    private String ecsInstanceId;
    private String diskCategory;
    private String diskType;
    private String diskChargeType;
    private String diskStatus;
	/**
	 * Boxed, so the size can stay null when it was never set, while the boolean flags below
	 * default to false.
	 */
	private Integer sizeWithGB;
    private boolean portable;
    private boolean deleteWithInstance;
    private boolean deleteAutoSnapshot;
    private boolean enableAutoSnapshot;
    /**
     * Lock reasons are held as one string, with no splitting or parsing done here.
     */
    private String operationLockReasons;
    private String deviceInfo;
    /**
     * Attach and create dates are kept as plain strings, and nothing here checks their format.
     */
    private String attachDate;
    private String createDate;

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIdentityZoneId() {
        return identityZoneId;
    }

    public void setIdentityZoneId(String identityZoneId) {
        this.identityZoneId = identityZoneId;
    }

    public String getEcsInstanceId() {
        return ecsInstanceId;
    }

    public String getDiskCategory() {
        return diskCategory;
    }

    public void setDiskCategory(String diskCategory) {
        this.diskCategory = diskCategory;
    }

    public String getDiskType() {
        return diskType;
    }

    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

    public String getDiskChargeType() {
        return diskChargeType;
    }

    public void setDiskChargeType(String diskChargeType) {
        this.diskChargeType = diskChargeType;
    }

    public String getDiskStatus() {
        return diskStatus;
    }

    public void setDiskStatus(String diskStatus) {
        this.diskStatus = diskStatus;
    }

    public Integer getSizeWithGB() {
        return sizeWithGB;
    }

    public void setSizeWithGB(Integer sizeWithGB) {
        this.sizeWithGB = sizeWithGB;
    }

    public boolean isPortable() {
        return portable;
    }

    public void setPortable(boolean portable) {
        this.portable = portable;
    }

    public boolean isDeleteWithInstance() {
        return deleteWithInstance;
    }

    public void setDeleteWithInstance(boolean deleteWithInstance) {
        this.deleteWithInstance = deleteWithInstance;
    }

    public boolean isDeleteAutoSnapshot() {
        return deleteAutoSnapshot;
    }

    public void setDeleteAutoSnapshot(boolean deleteAutoSnapshot) {
        this.deleteAutoSnapshot = deleteAutoSnapshot;
    }

    public boolean isEnableAutoSnapshot() {
        return enableAutoSnapshot;
    }

    public void setEnableAutoSnapshot(boolean enableAutoSnapshot) {
        this.enableAutoSnapshot = enableAutoSnapshot;
    }

    public String getOperationLockReasons() {
        return operationLockReasons;
    }

    public void setOperationLockReasons(String operationLockReasons) {
        this.operationLockReasons = operationLockReasons;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEcsInstanceId(String ecsInstanceId) {
        this.ecsInstanceId = ecsInstanceId;
    }

	public String getAttachDate() {
		return attachDate;
	}

	public void setAttachDate(String attachDate) {
		this.attachDate = attachDate;
	}

	@Override
	public boolean equals(Object obj) {
		// A property equals an AliyunDiskVO when the disk ids match. For example, diskId "d-1"
		// equals a VO whose getDiskId returns "d-1". This diskId must be non-null or the
		// comparison throws NullPointerException.
		if (obj instanceof AliyunDiskVO) {
			AliyunDiskVO vo = (AliyunDiskVO)obj;
			return diskId.equals(vo.getDiskId());
		} else if (obj instanceof AliyunDiskProperty) {
			// Two properties are equal whenever their disk ids match, even if every other field
			// differs.
			return diskId.equals(((AliyunDiskProperty)obj).getDiskId());
		}
		
		// Any other type falls back to Object identity, so it is equal only to this same instance.
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
