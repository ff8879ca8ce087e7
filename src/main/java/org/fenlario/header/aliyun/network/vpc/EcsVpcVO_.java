/*
 * JPA static metamodel for EcsVpcVO, giving typed handles to its columns for criteria queries. The
 * provider assigns the volatile static fields, and base resource attributes are inherited from
 * ResourceVO_.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(EcsVpcVO.class)
public class EcsVpcVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<EcsVpcVO, String> ecsVpcId;
    public static volatile SingularAttribute<EcsVpcVO, String> dataCenterUuid;
    public static volatile SingularAttribute<EcsVpcVO, String> status;
    public static volatile SingularAttribute<EcsVpcVO, String> name;
    /**
     * Typed String here, so criteria queries compare deleted as text rather than as a boolean.
     */
    public static volatile SingularAttribute<EcsVpcVO, String> deleted;
    public static volatile SingularAttribute<EcsVpcVO, String> cidrBlock;
    public static volatile SingularAttribute<EcsVpcVO, String> vRouterId;
    public static volatile SingularAttribute<EcsVpcVO, String> description;
    public static volatile SingularAttribute<EcsVpcVO, Timestamp> createDate;
    public static volatile SingularAttribute<EcsVpcVO, Timestamp> lastOpDate;
}
