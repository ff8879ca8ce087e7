/*
 * API-facing copy of an IdentityZoneVO. The annotation maps it to that entity for searching. The
 * static valueOf methods copy all nine fields from a VO. The collection form converts each VO in
 * iteration order, so an empty collection gives an empty list and a null collection throws
 * NullPointerException in the for-each.
 */
package org.fenlario.header.identityzone;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.hybrid.core.HybridType;

@Inventory(mappingVOClass = IdentityZoneVO.class)
@PythonClassInventory
public class IdentityZoneInventory {
    private String uuid;
    private String dataCenterUuid;
    private String zoneId;
    private String zoneName;
    private String closed;
    /**
     * Holds the enum itself; the entity stores it as the constant's name.
     */
    private HybridType type;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies field by field, so the inventory holds the same Timestamp and HybridType instances as
     * the VO. A null vo throws NullPointerException on the first getter.
     */
    public static IdentityZoneInventory valueOf(IdentityZoneVO vo) {
        IdentityZoneInventory inv = new IdentityZoneInventory();
        inv.setUuid(vo.getUuid());
        inv.setDataCenterUuid(vo.getDataCenterUuid());
        inv.setZoneId(vo.getZoneId());
        inv.setZoneName(vo.getZoneName());
        inv.setClosed(vo.getClosed());
        inv.setType(vo.getType());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Builds a new ArrayList on every call, so callers may modify the result without touching the
     * input collection.
     */
    public static List<IdentityZoneInventory> valueOf(Collection<IdentityZoneVO> vos) {
        List<IdentityZoneInventory> invs = new ArrayList<>();
        for (IdentityZoneVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    /**
     * Only uuid and dataCenterUuid can be read back; the other fields have setters only.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setType(HybridType type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
