/*
 * JPA static metamodel for EcsSecurityGroupRuleVO. The persistence provider fills these static
 * fields when the persistence unit starts, and criteria queries use them as type-checked
 * references to the entity's attributes. Extending ResourceVO_ mirrors the entity's superclass, so
 * the inherited attributes are reachable through this class too.
 */
package org.fenlario.header.aliyun.network.group;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(EcsSecurityGroupRuleVO.class)
public class EcsSecurityGroupRuleVO_ extends ResourceVO_ {
    /**
     * Each field name must equal the name of the entity field it stands for, or the provider won't
     * bind it and the field stays null. Until binding happens, all of these are null.
     */
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> ecsSecurityGroupUuid;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> direction;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> protocol;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> portRange;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> cidrIp;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> policy;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> nicType;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> priority;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, String> description;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, Timestamp> createDate;
    public static volatile SingularAttribute<EcsSecurityGroupRuleVO, Timestamp> lastOpDate;
}
