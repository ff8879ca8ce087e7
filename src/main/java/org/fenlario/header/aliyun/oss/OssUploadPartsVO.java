/*
 * JPA entity keyed by a database-generated id; each row records an uploadId, the bucket uuid and
 * fileKey it belongs to, its partNumber out of total, and the part's eTag, size and CRC.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One uploaded part of a multipart OSS upload, one row per part.
 */
@Entity
@Table
public class OssUploadPartsVO {
    /**
     * The database assigns id on insert (IDENTITY), so a new object reads 0 until it is persisted;
     * getId has no setter counterpart.
     */
    @Id
    @Column
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column
    private String uploadId;
    /**
     * partNumber and total are ints, while partSize and partCRC are longs, so a part size above
     * 2^31 - 1 bytes still fits.
     */
    @Column
    private int partNumber;
    @Column
    private int total;
    /**
     * geteTag and seteTag keep the lower-case e, so bean introspection still derives the property
     * name eTag.
     */
    @Column
    private String eTag;
    @Column
    private long partSize;
    @Column
    private long partCRC;
    @Column
    private String ossBucketUuid;
    @Column
    private String fileKey;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public long getId() {
        return id;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String geteTag() {
        return eTag;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    public long getPartSize() {
        return partSize;
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public long getPartCRC() {
        return partCRC;
    }

    public void setPartCRC(long partCRC) {
        this.partCRC = partCRC;
    }

    public String getOssBucketUuid() {
        return ossBucketUuid;
    }

    public void setOssBucketUuid(String ossBucketUuid) {
        this.ossBucketUuid = ossBucketUuid;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    /**
     * createDate and lastOpDate have no setters here, so application code cannot set them through
     * this class; JPA fills them from their columns.
     */
    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
