/*
 * Gives the JPA static metamodel for HybridEipAddressVO, one typed attribute per persisted column.
 * The JPA provider fills these static fields when it starts, and criteria queries use them to name
 * columns with checked types. Until the provider has started, they are null.
 */
package org.fenlario.header.hybrid.network.eip;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridType;

@StaticMetamodel(HybridEipAddressVO.class)
public class HybridEipAddressVO_ extends ResourceVO_ {
    /**
     * Each field's name and type must match the entity field it describes; otherwise the provider
     * cannot bind it. volatile makes the values the provider sets visible to every thread.
     */
    public static volatile SingularAttribute<HybridEipAddressVO, String> eipId;
    public static volatile SingularAttribute<HybridEipAddressVO, String> bandWidth;
    public static volatile SingularAttribute<HybridEipAddressVO, String> eipAddress;
    public static volatile SingularAttribute<HybridEipAddressVO, String> dataCenterUuid;
    public static volatile SingularAttribute<HybridEipAddressVO, String> allocateResourceUuid;
    public static volatile SingularAttribute<HybridEipAddressVO, HybridEipStatus> status;
    public static volatile SingularAttribute<HybridEipAddressVO, String> allocateResourceType;
    public static volatile SingularAttribute<HybridEipAddressVO, HybridType> eipType;
    public static volatile SingularAttribute<HybridEipAddressVO, String> name;
    public static volatile SingularAttribute<HybridEipAddressVO, String> description;
    public static volatile SingularAttribute<HybridEipAddressVO, String> chargeType;
    public static volatile SingularAttribute<HybridEipAddressVO, Timestamp> allocateTime;
    public static volatile SingularAttribute<HybridEipAddressVO, Timestamp> createDate;
    public static volatile SingularAttribute<HybridEipAddressVO, Timestamp> lastOpDate;
}
