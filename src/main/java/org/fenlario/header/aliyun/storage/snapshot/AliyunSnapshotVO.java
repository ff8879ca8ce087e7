/*
 * Persists one Aliyun snapshot per row, with its source disk, data center, status and usage. Its
 * equals lets a stored row be compared directly with an AliyunSnapshotProperty by snapshotId.
 * Ownership is reported through OwnedByAccount.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.aliyun.storage.snapshot.AliyunSnapshotProperty;
import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ResourceVO;

/**
 * A snapshot of an Aliyun disk in a data center. snapshotId is the remote id.
 */
@Entity
@Table
public class AliyunSnapshotVO extends ResourceVO implements OwnedByAccount {
    /**
     * Not persisted; it is exposed only through OwnedByAccount.
     */
    @Transient
    private String accountUuid;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String snapshotId;
    /**
     * Stored as a plain uuid string and not as a JPA relation, so loading a snapshot does not load
     * its disk.
     */
    @Column
    private String diskUuid;
    @Column
    private String dataCenterUuid;
    /**
     * Stored by constant name, so renaming a constant leaves existing rows with a value that no
     * longer maps to it.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AliyunSnapshotStatus status;
    /**
     * Follows the same naming rule as status, so it is stored as "image", "disk", "image_disk" or
     * "none".
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AliyunSnapshotUsage aliyunSnapshotUsage;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    /**
     * After a load this field is null, so it must be set on each instance before getAccountUuid is
     * relied on.
     */
    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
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

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public String getDiskUuid() {
        return diskUuid;
    }

    public void setDiskUuid(String diskUuid) {
        this.diskUuid = diskUuid;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public AliyunSnapshotStatus getStatus() {
        return status;
    }

    public void setStatus(AliyunSnapshotStatus status) {
        this.status = status;
    }

    public AliyunSnapshotUsage getAliyunSnapshotUsage() {
        return aliyunSnapshotUsage;
    }

    public void setAliyunSnapshotUsage(AliyunSnapshotUsage aliyunSnapshotUsage) {
        this.aliyunSnapshotUsage = aliyunSnapshotUsage;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    @Override
    public String getAccountUuid() {
        return accountUuid;
    }

    /**
     * A snapshot counts as equal to an AliyunSnapshotProperty with the same snapshotId, so the sync
     * matches stored rows with Aliyun's listing. snapshotId must be non-null for this comparison.
     */
    @Override
    public boolean equals(Object obj) {
        // For example, a row with snapshotId "s-1" equals a property reporting "s-1" and not one
        // reporting "s-2". A property whose id is null gives false.
        if (obj instanceof AliyunSnapshotProperty) {
            return snapshotId.equals(((AliyunSnapshotProperty) obj).getSnapshotId());
        }

        // Any other object, including another AliyunSnapshotVO, is judged by the equals of
        // ResourceVO.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Delegates to ResourceVO and does not use snapshotId.
        return super.hashCode();
    }
}
