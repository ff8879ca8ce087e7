/*
 * Reply and search view of one stored EcsImageVO, built by the static valueOf factories. The
 * single-record valueOf copies every column field by field and turns the type enum into its alias
 * text. The collection form applies it to each record in turn. Setters also let a caller fill an
 * instance by hand. The @Inventory annotation names EcsImageVO as the entity this type maps.
 */
package org.fenlario.header.aliyun.image;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = EcsImageVO.class)
public class EcsImageInventory {
    private String uuid;
    private String name;
    private String description;
    private String ecsImageId;
    /**
     * Kept as a long like the entity column, whereas EcsImageProperty holds the remote size as
     * text, so a remote value must be parsed before it lands here.
     */
    private long ecsImageSize;
    private String format;
    private String platform;
    /**
     * The toString() of EcsImageType: "self" or "system".
     */
    private String type;
    private String dataCenterUuid;
    private String localImageUuid;
    private String ossMd5Sum;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getEcsImageId() {
        return ecsImageId;
    }

    public void setEcsImageId(String ecsImageId) {
        this.ecsImageId = ecsImageId;
    }

    public long getEcsImageSize() {
        return ecsImageSize;
    }

    public void setEcsImageSize(long ecsImageSize) {
        this.ecsImageSize = ecsImageSize;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getLocalImageUuid() {
        return localImageUuid;
    }

    public void setLocalImageUuid(String localImageUuid) {
        this.localImageUuid = localImageUuid;
    }

    public String getOssMd5Sum() {
        return ossMd5Sum;
    }

    public void setOssMd5Sum(String ossMd5Sum) {
        this.ossMd5Sum = ossMd5Sum;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    /**
     * Copies every field straight across, so the Timestamp objects are the same instances the
     * entity holds, not clones. A null vo throws NullPointerException at the first getter.
     */
    public static EcsImageInventory valueOf(EcsImageVO vo) {
        EcsImageInventory inv = new EcsImageInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.ecsImageId = vo.getEcsImageId();
        inv.ecsImageSize = vo.getEcsImageSize();
        inv.format = vo.getFormat();
        inv.platform = vo.getPlatform();
        // A null enum stays null instead of throwing. Otherwise the alias is stored, so
        // EcsImageType.custom becomes "self", not "custom".
        inv.type = vo.getType() == null ? null : vo.getType().toString();
        inv.dataCenterUuid = vo.getDataCenterUuid();
        inv.localImageUuid = vo.getLocalImageUuid();
        inv.ossMd5Sum = vo.getOssMd5Sum();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order, and an empty list for an empty
     * collection. A null collection, or a null element reaching the single-record valueOf, throws
     * NullPointerException.
     */
    public static List<EcsImageInventory> valueOf(Collection<EcsImageVO> vos) {
        List<EcsImageInventory> invs = new ArrayList<EcsImageInventory>();
        for (EcsImageVO vo : vos) {
            invs.add(EcsImageInventory.valueOf(vo));
        }
        return invs;
    }
}
