/*
 * Maps one ECS instance to a database row through JPA, with its remote id, sizing, root volume,
 * addresses, status, charge type and dates added to what ResourceVO already holds. The vswitch,
 * image, security group and identity zone it belongs to are held as plain uuid strings tagged with
 * the project's ForeignKey annotation, not as mapped relations, so loading a row never loads those
 * records. Nearly all methods are plain accessors. The two with logic are a pre-update callback
 * that clears lastOpDate and an equals that also accepts an EcsInstanceProperty.
 */
package org.fenlario.header.aliyun.ecs;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.aliyun.AliyunChargeType;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class EcsInstanceVO extends ResourceVO {
    @Column
    private String localVmInstanceUuid;
    @Column
    private String ecsInstanceId;
    @Column
    private String name;
    @Column
    private String ecsInstanceRootPassword;
    /**
     * cpuCores, memorySize, bandwidth and root volume size are primitive longs, so a new object
     * that never had them set holds 0 rather than null.
     */
    @Column
    private long cpuCores;
    @Column
    private long memorySize;
    @Column
    private String ecsInstanceType;
    /**
     * Stored by constant name, so renaming an EcsStatus constant leaves existing rows unreadable,
     * while reordering the constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private EcsStatus ecsStatus;
    @Column
    private long ecsBandWidth;
    @Column
    private String ecsRootVolumeId;
    @Column
    private String ecsRootVolumeCategory;
    @Column
    private long ecsRootVolumeSize;
    @Column
    private String privateIpAddress;
    /**
     * The instance's own public address, stored by AllocatePublicIpToEcsInstanceFlow.
     */
    @Column
    private String publicIpAddress;
    /**
     * RESTRICT on delete: the vswitch, security group and identity zone rows cannot be removed
     * while an instance still refers to them.
     */
    @Column
    @ForeignKey(parentEntityClass = EcsVSwitchVO.class, onDeleteAction = ForeignKey.ReferenceOption.RESTRICT)
    private String ecsVSwitchUuid;
    /**
     * SET_NULL, unlike the other links: deleting the image clears this column and keeps the
     * instance row.
     */
    @Column
    @ForeignKey(parentEntityClass = EcsImageVO.class, onDeleteAction = ForeignKey.ReferenceOption.SET_NULL)
    private String ecsImageUuid;
    @Column
    @ForeignKey(parentEntityClass = EcsSecurityGroupVO.class, onDeleteAction = ForeignKey.ReferenceOption.RESTRICT)
    private String ecsSecurityGroupUuid;
    @Column
    @ForeignKey(parentEntityClass = IdentityZoneVO.class, onDeleteAction = ForeignKey.ReferenceOption.RESTRICT)
    private String identityZoneUuid;
    @Column
    private String description;
    /**
     * Also stored by name, so AliyunChargeType constants must not be renamed.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AliyunChargeType chargeType;
    @Column
    private Timestamp expireDate;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    /**
     * JPA calls this before each update is flushed, and it nulls lastOpDate, so a value passed to
     * setLastOpDate is dropped whenever the managed entity is updated.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    /**
     * Reads the uuid field inherited from ResourceVO.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEcsInstanceId() {
        return ecsInstanceId;
    }

    public void setEcsInstanceId(String ecsInstanceId) {
        this.ecsInstanceId = ecsInstanceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEcsInstanceRootPassword() {
        return ecsInstanceRootPassword;
    }

    public void setEcsInstanceRootPassword(String ecsInstanceRootPassword) {
        this.ecsInstanceRootPassword = ecsInstanceRootPassword;
    }

    public long getCpuCores() {
        return cpuCores;
    }

    public void setCpuCores(long cpuCores) {
        this.cpuCores = cpuCores;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public String getEcsInstanceType() {
        return ecsInstanceType;
    }

    public void setEcsInstanceType(String ecsInstanceType) {
        this.ecsInstanceType = ecsInstanceType;
    }

    public long getEcsBandWidth() {
        return ecsBandWidth;
    }

    public void setEcsBandWidth(long ecsBandWidth) {
        this.ecsBandWidth = ecsBandWidth;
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

    public long getEcsRootVolumeSize() {
        return ecsRootVolumeSize;
    }

    public void setEcsRootVolumeSize(long ecsRootVolumeSize) {
        this.ecsRootVolumeSize = ecsRootVolumeSize;
    }

    public String getPrivateIpAddress() {
        return privateIpAddress;
    }

    public void setPrivateIpAddress(String privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }

    public String getPublicIpAddress() {
        return publicIpAddress;
    }

    public void setPublicIpAddress(String publicIpAddress) {
        this.publicIpAddress = publicIpAddress;
    }

    public String getEcsVSwitchUuid() {
        return ecsVSwitchUuid;
    }

    public void setEcsVSwitchUuid(String ecsVSwitchUuid) {
        this.ecsVSwitchUuid = ecsVSwitchUuid;
    }

    public String getEcsImageUuid() {
        return ecsImageUuid;
    }

    public void setEcsImageUuid(String ecsImageUuid) {
        this.ecsImageUuid = ecsImageUuid;
    }

    public String getEcsSecurityGroupUuid() {
        return ecsSecurityGroupUuid;
    }

    public void setEcsSecurityGroupUuid(String ecsSecurityGroupUuid) {
        this.ecsSecurityGroupUuid = ecsSecurityGroupUuid;
    }

    public String getIdentityZoneUuid() {
        return identityZoneUuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocalVmInstanceUuid() {
        return localVmInstanceUuid;
    }

    public void setLocalVmInstanceUuid(String localVmInstanceUuid) {
        this.localVmInstanceUuid = localVmInstanceUuid;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    /**
     * The value only lasts through an insert, since preUpdate clears the field before any later
     * update.
     */
    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    /**
     * A stored row can be looked up in a list of remote properties, because a list's contains(vo)
     * or indexOf(vo) calls vo.equals on each element.
     */
    @Override
    public boolean equals(Object obj) {
        // a remote instance property matches when its ECS id is the same
        if (obj instanceof EcsInstanceProperty) {
            // ecsInstanceId must be set on this row; a property whose getEcsId() is null just
            // yields false.
            return ecsInstanceId.equals(((EcsInstanceProperty) obj).getEcsId());
        }
        // Other objects, including other EcsInstanceVO rows, use ResourceVO's equality.
        return super.equals(obj);
    }

    public EcsStatus getEcsStatus() {
        return ecsStatus;
    }

    public void setEcsStatus(EcsStatus ecsStatus) {
        this.ecsStatus = ecsStatus;
    }

    public AliyunChargeType getChargeType() {
        return chargeType;
    }

    public void setChargeType(AliyunChargeType chargeType) {
        this.chargeType = chargeType;
    }

    public Timestamp getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Timestamp expireDate) {
        this.expireDate = expireDate;
    }
}
