/*
 * Persistent identity zone: the data center it belongs to, zone id and name, closed flag, hybrid
 * type, description and timestamps. IdentityZoneInventory.valueOf copies it,
 * IdentityZoneManagerImpl creates it with a uuid, dataCenterUuid and description, and the type
 * stored here chooses which factory handles later sync messages.
 */
package org.fenlario.header.identityzone;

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
public class IdentityZoneVO extends ResourceVO {
    @Column
    private String dataCenterUuid;

    @Column
    private String zoneId;

    @Column
    private String zoneName;

    /**
     * Has a getter but no setter here, so this class alone cannot change it.
     */
    @Column
    private String closed;

    /**
     * EnumType.STRING stores the constant's name. Renaming a HybridType constant would stop
     * existing rows from mapping back. IdentityZoneManagerImpl also feeds this value's toString()
     * into its factory lookup.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HybridType type;

    @Column
    private String description;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getClosed() {
        return closed;
    }

    public HybridType getType() {
        return type;
    }

    public void setType(HybridType type) {
        this.type = type;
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
