/*
 * JPA entity whose id the database generates on insert (IDENTITY), with columns for a bucket uuid,
 * domain, key, secret and timestamps; with no accessors, JPA reads the annotated fields directly.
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
 * The domain and key of an OSS bucket. Only the metamodel names it; nothing reads or writes a row.
 */
@Entity
@Table
public class OssBucketDomainVO {
    @Id
    @Column
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column
    private String ossBucketUuid;
    @Column
    private String ossDomain;
    @Column
    private String ossKey;
    @Column
    private String ossSecret;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
}
