/*
 * JPA static metamodel for ConnectionRelationShipVO, listing its six attributes for type-safe
 * Criteria queries; the provider populates the fields at startup.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ConnectionRelationShipVO.class)
public class ConnectionRelationShipVO_ {
    public static volatile SingularAttribute<ConnectionRelationShipVO, String> uuid;
    /**
     * relationShips is a single String attribute, not a collection, so it is queried as one string
     * value.
     */
    public static volatile SingularAttribute<ConnectionRelationShipVO, String> relationShips;
    public static volatile SingularAttribute<ConnectionRelationShipVO, String> name;
    public static volatile SingularAttribute<ConnectionRelationShipVO, String> description;
    public static volatile SingularAttribute<ConnectionRelationShipVO, Timestamp> createDate;
    public static volatile SingularAttribute<ConnectionRelationShipVO, Timestamp> lastOpDate;
}
