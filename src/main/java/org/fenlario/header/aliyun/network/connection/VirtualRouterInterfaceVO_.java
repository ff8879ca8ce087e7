/*
 * Static JPA metamodel for VirtualRouterInterfaceVO. The persistence provider sets each static
 * attribute when it starts, so Criteria queries can refer to the entity's properties through typed
 * fields.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.aliyun.network.vrouter.VRouterType;

@StaticMetamodel(VirtualRouterInterfaceVO.class)
public class VirtualRouterInterfaceVO_ {
	/**
	 * Each name must match an attribute of VirtualRouterInterfaceVO, and each type parameter must
	 * match that attribute's Java type.
	 */
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> uuid;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> dataCenterUuid;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> routerInterfaceId;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> virtualRouterUuid;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> accessPointUuid;
	/**
	 * Typed to the VRouterType enum, unlike the inventory, which keeps a String. Predicates on
	 * this attribute take VRouterType values, not their names.
	 */
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, VRouterType> vRouterType;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> role;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> spec;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> name;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> status;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> oppositeInterfaceUuid;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, String> description;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, Timestamp> createDate;
	public static volatile SingularAttribute<VirtualRouterInterfaceVO, Timestamp> lastOpDate;
}
