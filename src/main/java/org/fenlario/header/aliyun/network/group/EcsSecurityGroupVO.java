/*
 * JPA entity for one security group row, keyed remotely by securityGroupId and locally by the uuid
 * inherited from ResourceVO. Its accessors only read or write fields. equals is overridden so that
 * a remote EcsSecurityGroupProperty with the same securityGroupId matches this row. ecsVpcUuid is
 * a plain String column, not a JPA relationship, so the mapping enforces no link to a VPC row.
 */
package org.fenlario.header.aliyun.network.group;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class EcsSecurityGroupVO extends ResourceVO {
    /**
     * This is the only field the cross-type equals compares, so it must be filled before rows are
     * matched against remote properties.
     */
    @Column
    private String securityGroupId;
    @Column
    private String ecsVpcUuid;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getSecurityGroupId() {
        return securityGroupId;
    }

    public void setSecurityGroupId(String securityGroupId) {
        this.securityGroupId = securityGroupId;
    }

    public String getEcsVpcUuid() {
        return ecsVpcUuid;
    }

    public void setEcsVpcUuid(String ecsVpcUuid) {
        this.ecsVpcUuid = ecsVpcUuid;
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
     * An EcsSecurityGroupProperty with the same securityGroupId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EcsSecurityGroupProperty) {
            // The ids are compared without regard to name, description or timestamps: a row with
            // securityGroupId sg-1 equals a property with sg-1 even if the names differ.
            // securityGroupId is dereferenced first, so it must be non-null here.
            return securityGroupId.equals(((EcsSecurityGroupProperty) obj).getSecurityGroupId());
        } else {
            // Any other argument, including another EcsSecurityGroupVO, is judged by ResourceVO's
            // equals.
            return super.equals(obj);
        }
    }
}
