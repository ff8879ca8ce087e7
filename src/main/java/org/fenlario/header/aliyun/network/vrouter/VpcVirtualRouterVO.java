/*
 * JPA entity for a stored virtual router, keyed by uuid, with vrId and vpcUuid as plain columns.
 * Its equals lets a row be compared with an AliyunVirtualRouterProperty by vrId alone.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class VpcVirtualRouterVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String vrId;
    @Column
    private String vpcUuid;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVrId() {
        return vrId;
    }

    public void setVrId(String vrId) {
        this.vrId = vrId;
    }

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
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
     * An AliyunVirtualRouterProperty with the same vrId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AliyunVirtualRouterProperty) {
            // Compares only vrId; a null vrId on this entity throws NullPointerException when it
            // is matched against a property.
            return vrId.equals(((AliyunVirtualRouterProperty) obj).getVrId());
        } else {
            // Two VpcVirtualRouterVO objects, or any other type, fall back to Object identity, so
            // separate instances with the same uuid are not equal.
            return super.equals(obj);
        }
    }
}
