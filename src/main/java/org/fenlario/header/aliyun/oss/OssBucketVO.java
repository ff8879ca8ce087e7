/*
 * JPA entity extending ResourceVO; the getUuid that OssBucketInventory.valueOf calls comes from
 * ResourceVO, and this class adds data center, region, bucket name, current flag, description and
 * timestamps.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * An OSS bucket known locally, by name, in a data center.
 */
@Entity
@Table
public class OssBucketVO extends ResourceVO {
    @Column
    private String dataCenterUuid;
    @Column
    private String regionName;
    @Column
    private String bucketName;
    /**
     * "true" for the bucket its data center currently uses, else "false".
     */
    @Column
    private String current;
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

    /**
     * regionName has no setter here; JPA fills it from its column through field access.
     */
    public String getRegionName() {
        return regionName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Returned as stored; this class never converts it to a boolean.
     */
    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getDescription() {
        return description;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
