/*
 * JPA static metamodel for EcsSecurityGroupVO, filled by the provider at startup and used by
 * criteria queries to name attributes. Each field name must match the entity field it mirrors.
 */
package org.fenlario.header.aliyun.network.group;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(EcsSecurityGroupVO.class)
public class EcsSecurityGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<EcsSecurityGroupVO, String> securityGroupId;
    public static volatile SingularAttribute<EcsSecurityGroupVO, String> ecsVpcUuid;
    public static volatile SingularAttribute<EcsSecurityGroupVO, String> name;
    public static volatile SingularAttribute<EcsSecurityGroupVO, String> description;
    public static volatile SingularAttribute<EcsSecurityGroupVO, Timestamp> createDate;
    public static volatile SingularAttribute<EcsSecurityGroupVO, Timestamp> lastOpDate;
}
