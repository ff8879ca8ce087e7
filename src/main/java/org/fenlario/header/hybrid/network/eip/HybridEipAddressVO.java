/*
 * Maps one stored EIP record to a JPA table, with uuid inherited from ResourceVO. Enum fields are
 * stored by name, and dataCenterUuid references a DataCenterVO row. A PreUpdate hook clears
 * lastOpDate before each update is written. equals lets an entity match a provider-specific
 * property object by eipId when the types line up.
 */
package org.fenlario.header.hybrid.network.eip;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.aliyun.network.eip.AliyunEipProperty;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.hybrid.core.HybridType;

@Entity
@Table
public class HybridEipAddressVO extends ResourceVO {
    @Column
    private String eipId;

    @Column
    private String eipAddress;

    @Column
    private String bandWidth;

    /**
     * Declares that dataCenterUuid references the uuid column of DataCenterVO.
     */
    @Column
    @ForeignKey(parentEntityClass = DataCenterVO.class, parentKey = "uuid")
    private String dataCenterUuid;

    @Column
    private String allocateResourceUuid;

    @Column
    private String allocateResourceType;

    /**
     * EnumType.STRING stores the constant's name, for example "InUse". Renaming a HybridEipStatus
     * constant would leave existing rows unreadable as that enum.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HybridEipStatus status;

    /**
     * Also stored by constant name, under the same rename rule as status.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HybridType eipType;

    @Column
    private String name;

    @Column
    private String description;

    @Column
    private String chargeType;

    @Column
    private Timestamp allocateTime;

    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public HybridEipAddressVO() {
    }

    /**
     * JPA calls this before each update flush. Any lastOpDate a caller set on a managed entity is
     * replaced by null in the UPDATE statement. Inserts are not affected.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    /**
     * Both uuid accessors override ResourceVO and work on the inherited uuid field.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEipId() {
        return eipId;
    }

    public void setEipId(String eipId) {
        this.eipId = eipId;
    }

    public String getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(String bandWidth) {
        this.bandWidth = bandWidth;
    }

    public String getAllocateResourceUuid() {
        return allocateResourceUuid;
    }

    public void setAllocateResourceUuid(String allocateResourceUuid) {
        this.allocateResourceUuid = allocateResourceUuid;
    }

    public HybridEipStatus getStatus() {
        return status;
    }

    public void setStatus(HybridEipStatus status) {
        this.status = status;
    }

    public HybridType getEipType() {
        return eipType;
    }

    public void setEipType(HybridType eipType) {
        this.eipType = eipType;
    }

    public String getAllocateResourceType() {
        return allocateResourceType;
    }

    public void setAllocateResourceType(String allocateResourceType) {
        this.allocateResourceType = allocateResourceType;
    }

    public String getEipAddress() {
        return eipAddress;
    }

    public void setEipAddress(String eipAddress) {
        this.eipAddress = eipAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public Timestamp getAllocateTime() {
        return allocateTime;
    }

    public void setAllocateTime(Timestamp allocateTime) {
        this.allocateTime = allocateTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Two cases: when obj is an AliyunEipProperty and this entity's eipType is HybridType.aliyun,
     * the result depends only on matching eipId strings. Every other case falls back to
     * ResourceVO's equals. The first case requires a non-null eipId, since it calls equals on that
     * field.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AliyunEipProperty && eipType == HybridType.aliyun) {
            return eipId.equals(((AliyunEipProperty) obj).getEipId());
        } else {
            return super.equals(obj);
        }
    }
}
