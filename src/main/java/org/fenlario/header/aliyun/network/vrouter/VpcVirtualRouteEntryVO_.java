/*
 * JPA static metamodel for VpcVirtualRouteEntryVO. The persistence provider fills each static
 * attribute at startup to give type-safe criteria paths, and the base columns come from
 * ResourceVO_. Each field name must match the entity's field exactly, so a rename on either side
 * has to be mirrored here.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcVirtualRouteEntryVO.class)
public class VpcVirtualRouteEntryVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, String> type;
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, String> virtualRouterUuid;
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, NextHopType> nextHopType;
    /**
     * Keeps the entity's lowercase-v spelling, vRouterType.
     */
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, VRouterType> vRouterType;
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, String> status;
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, String> destinationCidrBlock;
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, String> nextHopId;
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcVirtualRouteEntryVO, Timestamp> lastOpDate;
}
