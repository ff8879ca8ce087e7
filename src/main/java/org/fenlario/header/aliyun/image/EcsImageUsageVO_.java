package org.fenlario.header.aliyun.image;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * JPA static metamodel for EcsImageUsageVO. Its static attribute fields are filled in by the
 * persistence provider at startup and are used to name the entity's columns in typed criteria
 * queries.
 */
@StaticMetamodel(EcsImageUsageVO.class)
public class EcsImageUsageVO_ {
    public static volatile SingularAttribute<EcsImageVO, Integer> id;
    public static volatile SingularAttribute<EcsImageVO, String> ecsImageUuid;
    public static volatile SingularAttribute<EcsImageVO, String> snapshotUuidOfCreatedImage;
    public static volatile SingularAttribute<EcsImageVO, Timestamp> createDate;
    public static volatile SingularAttribute<EcsImageVO, Timestamp> lastOpDate;
}
