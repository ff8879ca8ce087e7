/*
 * JPA entity for one Aliyun disk, stored as a ResourceVO with columns for its cloud disk id, zone,
 * attached ECS instance, category, type, charge type, status, size and device info. Its identity
 * zone and instance references are foreign keys with RESTRICT on delete. It can be compared with
 * an AliyunDiskProperty by disk id. The account uuid is carried on the object but is not stored.
 */
package org.fenlario.header.aliyun.storage.disk;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.aliyun.storage.disk.AliyunDiskProperty;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;

@Entity
@Table
public class AliyunDiskVO extends ResourceVO implements OwnedByAccount, ToInventory {

    /**
     * Transient: held in memory for OwnedByAccount and never written to or read from the table.
     */
    @Transient
    private String accountUuid;
    @Column
    private String name;
    @Column
    private String diskId;
    @Column
    private String description;
    /**
     * RESTRICT means an IdentityZoneVO row cannot be deleted while a disk still points at it; the
     * ECS instance reference below works the same way.
     */
    @Column
    @ForeignKey(parentEntityClass = IdentityZoneVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.RESTRICT)
    private String identityZoneUuid;
    @Column
    @ForeignKey(parentEntityClass = EcsInstanceVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.RESTRICT)
    private String ecsInstanceUuid;
    /**
     * Stored by enum name, not ordinal, so reordering the enum constants leaves existing rows
     * valid, but renaming a constant does not.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AliyunDiskCategory diskCategory;
    /**
     * Stored through name(), not the toString value; for this enum the two are the same.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AliyunDiskType diskType;
    @Column
    @Enumerated(EnumType.STRING)
    private AliyunDiskChargeType diskChargeType;
    @Column
    @Enumerated(EnumType.STRING)
    private AliyunDiskStatus status;
    /**
     * Disk size in gigabytes; boxed, so it may be null.
     */
    @Column
    private Integer sizeWithGB;
    @Column
    private String deviceInfo;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    /**
     * Runs before each JPA update of this entity and clears lastOpDate, so the update writes null
     * for that column whatever setLastOpDate held.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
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

    public AliyunDiskCategory getDiskCategory() {
        return diskCategory;
    }

    public void setDiskCategory(AliyunDiskCategory diskCategory) {
        this.diskCategory = diskCategory;
    }

    public AliyunDiskType getDiskType() {
        return diskType;
    }

    public void setDiskType(AliyunDiskType diskType) {
        this.diskType = diskType;
    }

    public AliyunDiskChargeType getDiskChargeType() {
        return diskChargeType;
    }

    public void setDiskChargeType(AliyunDiskChargeType diskChargeType) {
        this.diskChargeType = diskChargeType;
    }

    public AliyunDiskStatus getStatus() {
        return status;
    }

    public void setStatus(AliyunDiskStatus status) {
        this.status = status;
    }

    public Integer getSizeWithGB() {
        return sizeWithGB;
    }

    public void setSizeWithGB(Integer sizeWithGB) {
        this.sizeWithGB = sizeWithGB;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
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

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    /**
     * Against an AliyunDiskProperty, equality means the same cloud disk id: diskId d-123 equals a
     * property that reports d-123. Any other argument falls back to the ResourceVO comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AliyunDiskProperty) {
            return diskId.equals(((AliyunDiskProperty) obj).getDiskId());
        }

        return super.equals(obj);
    }

    /**
     * Left to ResourceVO, so the hash does not use diskId.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
