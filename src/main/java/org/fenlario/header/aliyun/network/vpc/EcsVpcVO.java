/*
 * JPA entity for one VPC row, keyed remotely by ecsVpcId and locally by the uuid from ResourceVO.
 * Its accessors only read or write fields. Its equals override pairs with EcsVpcProperty's: both
 * compare only ecsVpcId, so a stored row and a remote record with the same id match either way
 * round. EcsVpcInventory.valueOf copies each field here into a serializable view.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class EcsVpcVO extends ResourceVO {
    /**
     * The only field the cross-type equals reads, so it must be set on every row that takes part
     * in matching.
     */
    @Column
    private String ecsVpcId;
    @Column
    private String dataCenterUuid;
    @Column
    private String status;
    @Column
    private String name;
    /**
     * deleted is a text column, read and written as given with no interpretation in this class.
     */
    @Column
    private String deleted;
    @Column
    private String cidrBlock;
    /**
     * The getter spelled getvRouterId keeps the JavaBeans property name as vRouterId, the same as
     * the field.
     */
    @Column
    private String vRouterId;
    @Column
    private String description;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getEcsVpcId() {
        return ecsVpcId;
    }

    public void setEcsVpcId(String ecsVpcId) {
        this.ecsVpcId = ecsVpcId;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getCidrBlock() {
        return cidrBlock;
    }

    public void setCidrBlock(String cidrBlock) {
        this.cidrBlock = cidrBlock;
    }

    public String getvRouterId() {
        return vRouterId;
    }

    public void setvRouterId(String vRouterId) {
        this.vRouterId = vRouterId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
     * An EcsVpcProperty with the same ecsVpcId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EcsVpcProperty) {
            // Ids are compared as exact strings, so case or whitespace differences make rows
            // unequal. ecsVpcId must be non-null, since it is dereferenced.
            return ecsVpcId.equals(((EcsVpcProperty) obj).getEcsVpcId());
        } else {
            // Anything other than an EcsVpcProperty, including another EcsVpcVO, is judged by
            // ResourceVO's equals.
            return super.equals(obj);
        }
    }
}
