/*
 * JPA static metamodel for OssBucketVO, giving typed attribute handles for criteria queries on top
 * of those inherited from ResourceVO_. The JPA provider fills these static volatile fields at
 * startup, so they are null before then.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(OssBucketVO.class)
public class OssBucketVO_ extends ResourceVO_{
    public static volatile SingularAttribute<OssBucketVO, String> dataCenterUuid;
    public static volatile SingularAttribute<OssBucketVO, String> regionName;
    public static volatile SingularAttribute<OssBucketVO, String> bucketName;
    /**
     * Typed as a String attribute, not a boolean.
     */
    public static volatile SingularAttribute<OssBucketVO, String> current;
    public static volatile SingularAttribute<OssBucketVO, String> description;
    public static volatile SingularAttribute<OssBucketVO, Timestamp> createDate;
    public static volatile SingularAttribute<OssBucketVO, Timestamp> lastOpDate;
}
