/*
 * Copies a DataCenterVO into a plain object, field by field through its setters. Unlike the Aliyun
 * inventories, it keeps dcType as a HybridType enum and does not turn it into a string. @Inventory
 * ties it to DataCenterVO as its mapped entity.
 */
package org.fenlario.header.datacenter;

import java.sql.Timestamp;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.hybrid.core.HybridType;

@Inventory(mappingVOClass = DataCenterVO.class)
@PythonClassInventory
public class DataCenterInventory {
    private String uuid;
    /**
     * A string copied as-is from the VO's deleted column.
     */
    private String deleted;
    private String regionName;
    private HybridType dcType;
    private String regionId;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * The VO must be non-null. The timestamps and the enum are shared with the VO, not copied.
     */
    public static DataCenterInventory valueOf(DataCenterVO vo) {
        DataCenterInventory inv = new DataCenterInventory();
        inv.setUuid(vo.getUuid());
        inv.setDeleted(vo.getDeleted());
        inv.setRegionName(vo.getRegionName());
        inv.setDcType(vo.getDcType());
        inv.setRegionId(vo.getRegionId());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setDcType(HybridType dcType) {
        this.dcType = dcType;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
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
