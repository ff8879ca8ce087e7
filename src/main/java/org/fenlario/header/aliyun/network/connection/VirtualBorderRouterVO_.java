/*
 * Static JPA metamodel for VirtualBorderRouterVO. The persistence provider fills each static field
 * with the attribute of the same name when it starts, so Criteria queries can name columns through
 * typed fields instead of string literals.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VirtualBorderRouterVO.class)
public class VirtualBorderRouterVO_ {
	/**
	 * Each field name must match an attribute name of the entity, and each type parameter must
	 * match that attribute's Java type. uuid is declared in ResourceVO, not in
	 * VirtualBorderRouterVO itself.
	 */
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> uuid;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> vbrId;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> vlanInterfaceId;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> status;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> dataCenterUuid;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> vlanId;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> circuitCode;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> physicalConnectionStatus;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> localGatewayIp;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> peerGatewayIp;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> peeringSubnetMask;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> physicalConnectionId;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> accessPointUuid;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> name;
	public static volatile SingularAttribute<VirtualBorderRouterVO, String> description;
	/**
	 * Both date attributes are typed to Timestamp, so range predicates built on them take
	 * Timestamp values.
	 */
	public static volatile SingularAttribute<VirtualBorderRouterVO, Timestamp> createDate;
	public static volatile SingularAttribute<VirtualBorderRouterVO, Timestamp> lastOpDate;
}
