/*
 * JPA static metamodel for VpcVirtualRouterVO, filled by the provider for type-safe queries.
 * Unlike the route-entry metamodel it extends no base class, so uuid and the two timestamps are
 * declared here. Each of them must match a field name on the entity.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VpcVirtualRouterVO.class)
public class VpcVirtualRouterVO_ {
	public static volatile SingularAttribute<VpcVirtualRouterVO, String> uuid;
	public static volatile SingularAttribute<VpcVirtualRouterVO, String> vrId;
	public static volatile SingularAttribute<VpcVirtualRouterVO, String> vpcUuid;
	public static volatile SingularAttribute<VpcVirtualRouterVO, String> name;
	public static volatile SingularAttribute<VpcVirtualRouterVO, String> description;
	public static volatile SingularAttribute<VpcVirtualRouterVO, Timestamp> createDate;
	public static volatile SingularAttribute<VpcVirtualRouterVO, Timestamp> lastOpDate;
}
