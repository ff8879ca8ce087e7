/*
 * JPA static metamodel for EcsImageVO. It gives typed handles to the data center, remote id and
 * local image columns for criteria queries. The persistence provider fills these static fields
 * when it starts.
 */
package org.fenlario.header.aliyun.image;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(EcsImageVO.class)
public class EcsImageVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<EcsImageVO, String> dataCenterUuid;
    public static volatile SingularAttribute<EcsImageVO, String> ecsImageId;
    public static volatile SingularAttribute<EcsImageVO, String> localImageUuid;
}
