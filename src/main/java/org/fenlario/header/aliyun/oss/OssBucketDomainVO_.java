/*
 * JPA static metamodel for OssBucketDomainVO, used to build typed criteria queries instead of
 * string field names. The persistence provider sets each static field when it starts; until then
 * they are null.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OssBucketDomainVO.class)
public class OssBucketDomainVO_ {
    /**
     * Each attribute's type arguments must match the entity: Long id, String text fields and
     * Timestamp dates, or typed queries on it won't compile.
     */
    public static volatile SingularAttribute<OssBucketDomainVO, Long> id;
    public static volatile SingularAttribute<OssBucketDomainVO, String> ossBucketUuid;
    public static volatile SingularAttribute<OssBucketDomainVO, String> ossDomain;
    public static volatile SingularAttribute<OssBucketDomainVO, String> ossKey;
    public static volatile SingularAttribute<OssBucketDomainVO, String> ossSecret;
    public static volatile SingularAttribute<OssBucketDomainVO, Timestamp> createDate;
    public static volatile SingularAttribute<OssBucketDomainVO, Timestamp> lastOpDate;
}
