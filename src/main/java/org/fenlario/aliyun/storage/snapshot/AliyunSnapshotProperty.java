/*
 * Holds one snapshot as Aliyun reports it and serves as the payload of the create and update
 * snapshot replies. All fields are strings stored as given; createDate is not parsed. Equality and
 * hashing rest on snapshotId alone, so a remote entry can be looked up among properties or
 * compared with a stored AliyunSnapshotVO.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;

import java.util.Objects;

/**
 * One snapshot as Aliyun describes it. status and usage are Aliyun's words (for example
 * "accomplished" and "none"); createDate is Aliyun's UTC text, e.g. "2017-11-14T14:20:57Z".
 */
public class AliyunSnapshotProperty {
    private String snapshotId;
    private String name;
    private String description;
    private String sourceDiskId;
    private String status;
    private String usage;
    private String createDate;

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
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

    public String getSourceDiskId() {
        return sourceDiskId;
    }

    public void setSourceDiskId(String sourceDiskId) {
        this.sourceDiskId = sourceDiskId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Equal to an AliyunSnapshotProperty or an AliyunSnapshotVO with the same snapshotId, which lets
     * a remote entry be matched against a stored row. snapshotId must be non-null for this.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AliyunSnapshotVO) {
            // This snapshotId must not be null, or this throws NullPointerException. The other
            // side's snapshotId may be null; String.equals then gives false.
            return snapshotId.equals(((AliyunSnapshotVO) obj).getSnapshotId());
        } else if (obj instanceof AliyunSnapshotProperty) {
            return snapshotId.equals(((AliyunSnapshotProperty) obj).getSnapshotId());
        }

        // For any other type, including null, Object.equals compares identity. That is always
        // false here, since obj is not an AliyunSnapshotProperty.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null snapshotId. Two properties with the same id hash
        // alike, which matches equals between properties.
        return Objects.hashCode(snapshotId);
    }
}
