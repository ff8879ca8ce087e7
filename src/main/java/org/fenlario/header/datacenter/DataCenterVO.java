/*
 * Persists one data center per row: the remote region it maps to, its hybrid type, a description
 * and timestamps. The type is stored by enum name. The class has setters for the editable fields
 * but only getters for deleted and the two dates.
 */
package org.fenlario.header.datacenter;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.hybrid.core.HybridType;

@Entity
@Table
public class DataCenterVO extends ResourceVO {
    /**
     * A string column, not a boolean, and DataCenterInventory passes it through unchanged.
     */
    @Column
    private String deleted;

    @Column
    private String regionName;

    /**
     * Stored by constant name, so renaming a HybridType constant breaks rows that are already
     * saved.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HybridType dcType;

    @Column
    private String regionId;

    @Column
    private String description;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    public String getDeleted() {
        return deleted;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public HybridType getDcType() {
        return dcType;
    }

    public void setDcType(HybridType dcType) {
        this.dcType = dcType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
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

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
