/*
 * Converts AliyunSnapshotVO rows into plain objects, one at a time or as a list, with the status
 * and usage enums turned into strings. The @Inventory annotation ties this type to
 * AliyunSnapshotVO as its mapped entity.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = AliyunSnapshotVO.class)
public class AliyunSnapshotInventory {
    private String uuid;
    private String name;
    private String description;
    private String snapshotId;
    private String diskUuid;
    private String dataCenterUuid;
    /**
     * Holds the constant name unchanged, because AliyunSnapshotStatus keeps the default toString,
     * so accomplished becomes "accomplished".
     */
    private String status;
    /**
     * Likewise holds a usage name such as "image_disk", or null when the row has none.
     */
    private String aliyunSnapshotUsage;
    /**
     * Both timestamps share the VO's Timestamp objects, because valueOf copies references.
     */
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public void setDiskUuid(String diskUuid) {
        this.diskUuid = diskUuid;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAliyunSnapshotUsage(String aliyunSnapshotUsage) {
        this.aliyunSnapshotUsage = aliyunSnapshotUsage;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    /**
     * Requires a non-null VO. Null enum columns stay null and do not throw.
     */
    public static AliyunSnapshotInventory valueOf(AliyunSnapshotVO vo) {
        AliyunSnapshotInventory inv = new AliyunSnapshotInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.snapshotId = vo.getSnapshotId();
        inv.diskUuid = vo.getDiskUuid();
        inv.dataCenterUuid = vo.getDataCenterUuid();
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        inv.aliyunSnapshotUsage = vo.getAliyunSnapshotUsage() == null ? null : vo.getAliyunSnapshotUsage().toString();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Keeps the collection's iteration order. An empty collection gives an empty list, while a
     * null collection or a null element throws NullPointerException.
     */
    public static List<AliyunSnapshotInventory> valueOf(Collection<AliyunSnapshotVO> vos) {
        // Always a new list, so callers may change it without touching the input.
        List<AliyunSnapshotInventory> invs = new ArrayList<AliyunSnapshotInventory>();
        for (AliyunSnapshotVO vo : vos) {
            invs.add(AliyunSnapshotInventory.valueOf(vo));
        }
        return invs;
    }
}
