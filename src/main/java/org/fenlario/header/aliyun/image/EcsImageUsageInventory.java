/*
 * Serializable view of an EcsImageUsageVO row, which pairs an ECS image uuid with the uuid of the
 * snapshot the image was created from. Instances are built with valueOf from one VO or a
 * collection of VOs, or with the copy constructor. The annotations tell the query layer how to
 * expand the two uuid fields into full inventories.
 */
package org.fenlario.header.aliyun.image;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.query.ExpandedQueries;
import org.fenlario.header.query.ExpandedQuery;
import org.fenlario.header.search.Inventory;

/**
 * ecsImageUuid expands to the EcsImageInventory with that uuid. snapshotUuidOfCreatedImage expands
 * to the AliyunSnapshotInventory with that uuid.
 */
@Inventory(mappingVOClass = EcsImageUsageVO.class)
@ExpandedQueries({
        @ExpandedQuery(expandedField = "ecsImage", inventoryClass = EcsImageInventory.class,
                foreignKey = "ecsImageUuid", expandedInventoryKey = "uuid"),
        @ExpandedQuery(expandedField = "aliyunSnapshot", inventoryClass = AliyunSnapshotInventory.class,
                foreignKey = "snapshotUuidOfCreatedImage", expandedInventoryKey = "uuid")
})
public class EcsImageUsageInventory implements Serializable {
    private Integer id;
    private String ecsImageUuid;
    private String snapshotUuidOfCreatedImage;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    // Copies the five VO fields one to one. The Timestamp objects are shared with the VO, not
    // cloned.
    public static EcsImageUsageInventory valueOf(EcsImageUsageVO vo) {
        EcsImageUsageInventory invenroty = new EcsImageUsageInventory();
        invenroty.id = vo.getId();
        invenroty.ecsImageUuid = vo.getEcsImageUuid();
        invenroty.snapshotUuidOfCreatedImage = vo.getSnapshotUuidOfCreatedImage();
        invenroty.createDate = vo.getCreateDate();
        invenroty.lastOpDate = vo.getLastOpDate();
        return invenroty;
    }

    // Converts each VO in iteration order, so an empty collection gives an empty list. A null
    // collection throws in the loop.
    public static List<EcsImageUsageInventory> valueOf(Collection<EcsImageUsageVO> vos) {
        List<EcsImageUsageInventory> inventories = new ArrayList<EcsImageUsageInventory>();
        for (EcsImageUsageVO vo : vos) {
            inventories.add(EcsImageUsageInventory.valueOf(vo));
        }
        return inventories;
    }

    public EcsImageUsageInventory() {
    }

    // Shallow copy: the Timestamp objects are shared, so mutating a date on one inventory changes
    // it on the other.
    public EcsImageUsageInventory(EcsImageUsageInventory other) {
        this.id = other.getId();
        this.ecsImageUuid = other.getEcsImageUuid();
        this.snapshotUuidOfCreatedImage = other.getSnapshotUuidOfCreatedImage();
        this.createDate = other.getCreateDate();
        this.lastOpDate = other.getLastOpDate();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEcsImageUuid() {
        return ecsImageUuid;
    }

    public void setEcsImageUuid(String ecsImageUuid) {
        this.ecsImageUuid = ecsImageUuid;
    }

    public String getSnapshotUuidOfCreatedImage() {
        return snapshotUuidOfCreatedImage;
    }

    public void setSnapshotUuidOfCreatedImage(String snapshotUuidOfCreatedImage) {
        this.snapshotUuidOfCreatedImage = snapshotUuidOfCreatedImage;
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
}
