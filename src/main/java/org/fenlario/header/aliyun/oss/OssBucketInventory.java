/*
 * Builds a copy of an OssBucketVO row, linked to it by @Inventory. valueOf copies the eight fields
 * straight across, and the collection form maps each entity in iteration order into a new
 * ArrayList.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = OssBucketVO.class)
public class OssBucketInventory {
    private String uuid;
    private String bucketName;
    private String dataCenterUuid;
    /**
     * Same string as OssBucketVO.current, not parsed to a boolean.
     */
    private String current;
    private String regionName;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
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

    /**
     * A null vo throws NullPointerException; null fields are copied as null, since no conversion
     * is done.
     */
    public static OssBucketInventory valueOf(OssBucketVO vo) {
        OssBucketInventory inv = new OssBucketInventory();
        inv.setUuid(vo.getUuid());
        inv.setBucketName(vo.getBucketName());
        inv.setDataCenterUuid(vo.getDataCenterUuid());
        inv.setCurrent(vo.getCurrent());
        inv.setRegionName(vo.getRegionName());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Empty input gives an empty list; a null collection throws NullPointerException at the loop.
     */
    public static List<OssBucketInventory> valueOf(Collection<OssBucketVO> vos) {
        List<OssBucketInventory> invs = new ArrayList<OssBucketInventory>();
        for (OssBucketVO vo : vos) {
            invs.add(OssBucketInventory.valueOf(vo));
        }
        return invs;
    }
}
