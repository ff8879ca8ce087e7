/*
 * Plain holder for one image as the remote service lists it, filled field by field, with every
 * remote value kept as text. SyncEcsImageFromRemoteReply carries a list of these. Its equals
 * matches stored EcsImageVO records by ecsImageId, so a local list and a remote list can be
 * compared directly.
 */
package org.fenlario.header.aliyun.image;

/**
 * An image as the remote service lists it.
 */
public class EcsImageProperty {
    private String ecsImageId;
    private String name;
    private String description;
    /**
     * The size as the remote service gives it, as text.
     */
    private String ecsImageSize;
    private String format;
    private String platform;
    /**
     * The image owner alias, e.g. "self" or "system".
     */
    private String imageType;
    /**
     * Creation time kept as the remote text; nothing here parses it.
     */
    private String creationTime;
    /**
     * Two checksums kept side by side, whereas EcsImageVO keeps a single ossMd5Sum.
     */
    private String qcow2Md5Sum;
    private String rawMd5Sum;

    public String getEcsImageId() {
        return ecsImageId;
    }

    public void setEcsImageId(String ecsImageId) {
        this.ecsImageId = ecsImageId;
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

    public String getEcsImageSize() {
        return ecsImageSize;
    }

    public void setEcsImageSize(String ecsImageSize) {
        this.ecsImageSize = ecsImageSize;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getQcow2Md5Sum() {
        return qcow2Md5Sum;
    }

    public void setQcow2Md5Sum(String qcow2Md5Sum) {
        this.qcow2Md5Sum = qcow2Md5Sum;
    }

    public String getRawMd5Sum() {
        return rawMd5Sum;
    }

    public void setRawMd5Sum(String rawMd5Sum) {
        this.rawMd5Sum = rawMd5Sum;
    }

    /**
     * An EcsImageVO with the same ECS image id counts as equal, the other side of EcsImageVO.equals.
     * ecsImageId must be non-null for this comparison.
     */
    @Override
    public boolean equals(Object obj) {
        // Only an EcsImageVO argument takes this branch. For example, a property with id m-1
        // equals a VO with id m-1 even though they are different objects of different types.
        if (obj instanceof EcsImageVO) {
            return ecsImageId.equals(((EcsImageVO) obj).getEcsImageId());
        }
        // Any other argument, including another EcsImageProperty, falls to Object.equals, which is
        // plain reference identity.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Identity hash from Object, matching the identity fallback in equals.
        return super.hashCode();
    }
}
