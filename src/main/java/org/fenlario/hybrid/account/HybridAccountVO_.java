/*
 * JPA static metamodel for HybridAccountVO: the persistence provider fills these static
 * attributes. Queries then use them as typed column references, as in
 * Q.New(...).eq(HybridAccountVO_.accountUuid, ...) in the interceptor and SimpleQuery in the
 * cascade extension. Attributes declared in ResourceVO_ are inherited through the superclass.
 */
package org.fenlario.hybrid.account;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridType;

@StaticMetamodel(HybridAccountVO.class)
public class HybridAccountVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<HybridAccountVO, String> name;
    public static volatile SingularAttribute<HybridAccountVO, String> accountUuid;
    public static volatile SingularAttribute<HybridAccountVO, String> userUuid;
    public static volatile SingularAttribute<HybridAccountVO, HybridType> type;
    /**
     * Paired with accountUuid in the interceptor's duplicate-key query.
     */
    public static volatile SingularAttribute<HybridAccountVO, String> akey;
    public static volatile SingularAttribute<HybridAccountVO, String> hybridAccountId;
    public static volatile SingularAttribute<HybridAccountVO, String> hybridUserId;
    public static volatile SingularAttribute<HybridAccountVO, String> hybridUserName;
    public static volatile SingularAttribute<HybridAccountVO, String> secret;
    /**
     * Typed as String, so equality filters on it compare against "true" as text, not a boolean.
     */
    public static volatile SingularAttribute<HybridAccountVO, String> current;
    public static volatile SingularAttribute<HybridAccountVO, String> description;
    public static volatile SingularAttribute<HybridAccountVO, Timestamp> createDate;
    public static volatile SingularAttribute<HybridAccountVO, Timestamp> lastOpDate;
}
