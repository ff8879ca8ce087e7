/*
 * JPA entity stored as one row per ECS image. A row holds the image's remote id, size, format,
 * platform, owner type, source local image, checksum and timestamps. It inherits its uuid and
 * common resource columns from ResourceVO. EcsImageInventory copies it for replies, and
 * EcsImageVO_ gives typed query handles for three of its columns.
 */
package org.fenlario.header.aliyun.image;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * An ECS image of a data center. ecsImageId is the remote id.
 */
@Entity
@Table
public class EcsImageVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String ecsImageId;
    /**
     * A primitive long, so an unknown size is stored as 0 rather than null.
     */
    @Column
    private long ecsImageSize;
    @Column
    private String format;
    @Column
    private String platform;
    /**
     * Stored by constant name, so query conditions on it take name(), not toString().
     */
    @Column
    @Enumerated(EnumType.STRING)
    private EcsImageType type;
    @Column
    private String dataCenterUuid;
    /**
     * The local image this record is tied to; it can be queried through
     * EcsImageVO_.localImageUuid.
     */
    @Column
    private String localImageUuid;
    /**
     * A single checksum column, filled from whichever value the caller sets.
     */
    @Column
    private String ossMd5Sum;
    /**
     * createDate and lastOpDate are copied by reference into EcsImageInventory.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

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

    public EcsImageType getType() {
        return type;
    }

    public void setType(EcsImageType type) {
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

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    /**
     * An EcsImageProperty with the same ECS image id counts as equal; the sync subtracts the remote
     * list from the local one with it. ecsImageId must be non-null for this comparison.
     */
    @Override
    public boolean equals(Object obj) {
        // Example: with local ids [a, b] and remote ids [b], removing the remote list from the
        // local one calls this method on each local record, and only a is left.
        if (obj instanceof EcsImageProperty) {
            return ecsImageId.equals(((EcsImageProperty) obj).getEcsImageId());
        }
        // Any other argument, including another EcsImageVO, goes to the inherited equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
