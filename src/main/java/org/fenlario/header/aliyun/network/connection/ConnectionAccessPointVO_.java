/*
 * JPA static metamodel for ConnectionAccessPointVO, where each static field stands for one
 * attribute of that entity, typed by its Java type, for use in type-safe Criteria queries. The JPA
 * provider fills these fields when the persistence unit starts, so they are null before that.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ConnectionAccessPointVO.class)
public class ConnectionAccessPointVO_ {
    public static volatile SingularAttribute<ConnectionAccessPointVO, String> uuid;
    public static volatile SingularAttribute<ConnectionAccessPointVO, String> accessPointId;
    public static volatile SingularAttribute<ConnectionAccessPointVO, String> type;
    public static volatile SingularAttribute<ConnectionAccessPointVO, String> name;
    public static volatile SingularAttribute<ConnectionAccessPointVO, String> dataCenterUuid;
    public static volatile SingularAttribute<ConnectionAccessPointVO, String> description;
    public static volatile SingularAttribute<ConnectionAccessPointVO, String> status;
    public static volatile SingularAttribute<ConnectionAccessPointVO, String> hostOperator;
    /**
     * Timestamps use java.sql.Timestamp, and the names and types here must match the entity's
     * fields or the provider cannot bind them.
     */
    public static volatile SingularAttribute<ConnectionAccessPointVO, Timestamp> createDate;
    public static volatile SingularAttribute<ConnectionAccessPointVO, Timestamp> lastOpDate;
}
