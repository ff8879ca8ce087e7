/*
 * JPA entity for one switch row, with the uuid inherited from ResourceVO. Its accessors only read
 * or write fields. equals is overridden so that a remote EcsVSwitchProperty with the same
 * vSwitchId matches this row. ecsVpcUuid is a plain String column with no relationship mapping, so
 * nothing in the mapping enforces that the VPC row exists. EcsVSwitchInventory.valueOf copies
 * every field here into a serializable view.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class EcsVSwitchVO extends ResourceVO {
    @Column
    private String vSwitchId;
    @Column
    private String status;
    @Column
    private String cidrBlock;
    @Column
    private String description;
    @Column
    private String name;
    @Column
    private String identityZoneUuid;
    /**
     * A nullable Integer, so a row without a count reads back as null instead of 0.
     */
    @Column
    private Integer availableIpAddressCount;
    @Column
    private String ecsVpcUuid;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    /**
     * The getter spelled getvSwitchId gives the JavaBeans property name vSwitchId, the same as the
     * field.
     */
    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCidrBlock() {
        return cidrBlock;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityZoneUuid() {
        return identityZoneUuid;
    }

    public void setIdentityZoneUuid(String identityZoneUuid) {
        this.identityZoneUuid = identityZoneUuid;
    }

    public Integer getAvailableIpAddressCount() {
        return availableIpAddressCount;
    }

    public void setAvailableIpAddressCount(Integer availableIpAddressCount) {
        this.availableIpAddressCount = availableIpAddressCount;
    }

    public String getEcsVpcUuid() {
        return ecsVpcUuid;
    }

    public void setEcsVpcUuid(String ecsVpcUuid) {
        this.ecsVpcUuid = ecsVpcUuid;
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
     * An EcsVSwitchProperty with the same vSwitchId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EcsVSwitchProperty) {
            // Only the switch ids are compared: a row with vSwitchId vsw-1 equals a property with
            // vsw-1 even if status or name differ. vSwitchId must be non-null, since it is
            // dereferenced.
            return vSwitchId.equals(((EcsVSwitchProperty) obj).getvSwitchId());
        } else {
            // Any other argument, including another EcsVSwitchVO, goes to ResourceVO's equals.
            return super.equals(obj);
        }
    }
}
