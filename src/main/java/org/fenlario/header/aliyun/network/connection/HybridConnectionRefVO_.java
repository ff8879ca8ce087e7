/*
 * JPA static metamodel for HybridConnectionRefVO, whose attributes pair a resource (resourceUuid,
 * resourceType) with a connection (connectionUuid, connectionType) plus a direction string; the
 * provider fills the fields at startup.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.aliyun.network.HybridConnectionType;

@StaticMetamodel(HybridConnectionRefVO.class)
public class HybridConnectionRefVO_ {
    public static volatile SingularAttribute<HybridConnectionRefVO, String> uuid;
    public static volatile SingularAttribute<HybridConnectionRefVO, String> resourceUuid;
    public static volatile SingularAttribute<HybridConnectionRefVO, String> resourceType;
    /**
     * connectionType is the only attribute typed by HybridConnectionType rather than by String or
     * Timestamp.
     */
    public static volatile SingularAttribute<HybridConnectionRefVO, HybridConnectionType> connectionType;
    public static volatile SingularAttribute<HybridConnectionRefVO, String> connectionUuid;
    public static volatile SingularAttribute<HybridConnectionRefVO, String> direction;
    public static volatile SingularAttribute<HybridConnectionRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<HybridConnectionRefVO, Timestamp> lastOpDate;
}
